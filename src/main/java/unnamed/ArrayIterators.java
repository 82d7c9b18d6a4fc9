package unnamed;

import java.util.Iterator;

public abstract class ArrayIterators {
    public static final <T> Iterator<T> arrayIterator(T[] array) {
        // A null array is rejected here, before it is wrapped.
        Preconditions.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }
}
