/*
 * Immutable pair of an int position and a value; equality, hashing and text form all use both
 * fields, and readIndex and readValue return the same fields as getIndex and getValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final T getValue() {
        return this.value;
    }

    public final int readIndex() {
        return this.index;
    }

    public final T readValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndexedValue) {
                IndexedValue that = (IndexedValue) other;
                // Both index and value must match; values are compared through
                // Intrinsics.areEqual.
                if (this.index == that.index && Intrinsics.areEqual(this.value, that.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int indexHash = this.index;
        int result = 0;
        // The hash is index times 31 plus the value's hash, or plus 0 for a null value; for
        // example, index 2 with value "a" (hash 97) gives 62 + 97 = 159.
        result = (indexHash * 31 + (this.value != null ? value.hashCode() : result));
        return result;
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
