package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public abstract class CollectionExtKt {
    public static final <T> boolean addAll(Collection<? super T> $this$addAll, Iterable<? extends T> elements) {
    Intrinsics.checkNotNullParameter($this$addAll, "$this$addAll");
    Intrinsics.checkNotNullParameter(elements, "elements");
    // A Collection is handed whole to addAll; other iterables are added one element at a time.
    if (elements instanceof Collection) {
        return $this$addAll.addAll((Collection) elements);
    }
    // True if any single add changed the target, e.g. adding [1, 1] to an empty set returns true.
    boolean result = false;
    for (T element : elements) {
        if ($this$addAll.add(element)) {
            result = true;
        }
    }
    return result;
}

    public static final <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        Intrinsics.checkNotNullParameter(collection, "$this$addAll");
        Intrinsics.checkNotNullParameter(elements, "elements");
        return collection.addAll(ArraysKt.asList(elements));
    }

    public static final <T> boolean retainAll(Iterable<? extends T> iterable, Function1<? super T, Boolean> caster) {
        Intrinsics.checkNotNullParameter(iterable, "$this$retainAll");
        Intrinsics.checkNotNullParameter(caster, "predicate");
        return retainAllMatching(iterable, caster, false);
    }

    /**
     * Removes, through the iterator, every element whose predicate result equals z, so the
     * iterator must support remove. Returns true if anything was removed; retainAll passes false,
     * dropping elements that fail the predicate.
     */
    public static final <T> boolean retainAllMatching(Iterable<? extends T> iterable, Function1<? super T, Boolean> caster, boolean z) {
        boolean z2 = false;
        Iterator<? extends T> it = iterable.iterator();
        while (it.hasNext()) {
            if (caster.invoke(it.next()).booleanValue() == z) {
                it.remove();
                z2 = true;
            }
        }
        return z2;
    }
}
