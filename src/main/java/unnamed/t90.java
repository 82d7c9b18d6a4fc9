/*
 * On b, subscribes the source hg1 with a new s90 that wraps the given observer.
 */
package unnamed;

/**
 * 返回结果转换
 */
public final class t90<T> extends hg1<r90<T>> {
  public final hg1<vo2<T>> a;

  public t90(hg1<vo2<T>> source) {
    this.a = source;
  }

  @Override public void b(lg1<? super r90<T>> observer) {
    a.a(new s90(observer));
  }
}
