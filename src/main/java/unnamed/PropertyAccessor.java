package unnamed;

/**
 * Readable property combining Observer2 and ValueProvider over one value type.
 */
public interface PropertyAccessor<V> extends Observer2<V>, ValueProvider<V> {
   V get();

   Object getDelegate();

   PropertyAccessor.Getter<V> getGetter();

   interface Getter<V> extends Observer2.Getter<V>, ValueProvider<V> {
   }
}
