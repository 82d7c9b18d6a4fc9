package unnamed;

import java.lang.ref.WeakReference;

/**
 * 与标准的WeakReference类不同，TaggedWeakReference允许在创建时给引用添加一个可选的tag对象。
 * 这个tag可以用于标识或传递与引用关联的额外信息。
 */
public final class TaggedWeakReference extends WeakReference<TrackedObject> {
    /**
     * Held strongly: the tag stays reachable after the referent is collected, until this reference
     * itself is dropped.
     */
    public final Object tag; // 用于存储额外的标记对象的变量

    /**
     * 构造函数，用于创建TaggedWeakReference对象。
     * @param referent 被弱引用的对象
     * @param tag 与引用关联的可选标记对象，可以为null
     */
    public TaggedWeakReference(TrackedObject referent, Object tag) {
        super(referent); // 调用父类构造函数，传入引用对象

        this.tag = tag; // 存储标记对象
    }

    /**
     * 获取与引用关联的标记对象。
     * @return 与引用关联的标记对象
     */
    public final Object getTag() {
        return this.tag;
    }
}
