/*
 * Bulk add and predicate-based removal helpers for Java collections. The addAll overloads hand
 * work to Collection.addAll where they can and otherwise add elements one at a time. retainAll
 * forwards to retainAllMatching, which removes through the iterable's own iterator, so the source
 * must support Iterator.remove.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public abstract class CollectionExtKt {
    public static final <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
    Intrinsics.checkNotNullParameter(collection, "$this$addAll");
    Intrinsics.checkNotNullParameter(elements, "elements");
    // A Collection argument takes the single bulk call; any other Iterable is walked element by
    // element.
    if (elements instanceof Collection) {
        return collection.addAll((Collection) elements);
    }
    // Becomes true once any single add changes the target, so adding only duplicates to a Set
    // returns false.
    boolean result = false;
    for (T element : elements) {
        if (collection.add(element)) {
            result = true;
        }
    }
    return result;
}

    public static final <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        Intrinsics.checkNotNullParameter(collection, "$this$addAll");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The array is wrapped as a list view backed by the array, then added in one bulk call.
        return collection.addAll(ArraysKt.asList(elements));
    }

    public static final <T> boolean retainAll(Iterable<? extends T> iterable, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(iterable, "$this$retainAll");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // Passing false removes the elements for which the predicate returns false. For example,
        // with predicate x > 2 on [1, 3], 1 is removed and the call returns true.
        return retainAllMatching(iterable, predicate, false);
    }

    /**
     * Removes, through the iterator, every element whose predicate result equals match, so the
     * iterator must support remove. Returns true if anything was removed; retainAll passes false,
     * dropping elements that fail the predicate.
     */
    public static final <T> boolean retainAllMatching(Iterable<? extends T> iterable, Function1<? super T, Boolean> predicate, boolean match) {
        boolean removed = false;
        Iterator<? extends T> it = iterable.iterator();
        while (it.hasNext()) {
            if (predicate.invoke(it.next()).booleanValue() == match) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
