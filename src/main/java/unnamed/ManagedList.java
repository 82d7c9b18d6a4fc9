/*
 * Abstract wrapper around a Realm OsList. Subclasses supply type checks, reads and writes for one
 * element type, while this class sends null values to the list's null operations. The public add,
 * setAt and replace methods each call checkValue first, then take either the null or the non-null
 * path.
 */
package unnamed;

import io.realm.internal.OsList;

public abstract class ManagedList<T> {
    public final BaseRealm realm;
    public final Class<T> elementClass;
    public final OsList list;

    public ManagedList(BaseRealm realm, OsList list, Class<T> elementClass) {
        this.realm = realm;
        this.elementClass = elementClass;
        this.list = list;
    }

    public abstract void checkValue(Object value);

    public abstract void addValue(Object value);

    public abstract T get(int location);

    public abstract void setValue(int location, Object value);

    public abstract void insert(int location, Object value);

    public final OsList getList() {
        return this.list;
    }

    /**
     * The native size is a long, and counts at or above Integer.MAX_VALUE are clamped, so a list
     * of 3,000,000,000 elements reports 2,147,483,647.
     */
    public final int size() {
        long size = this.list.d();
        if (size < 2147483647L) {
            return (int) size;
        }
        return Integer.MAX_VALUE;
    }

    public void removeAt(int location) {
        this.list.g(location);
    }

    public final boolean isEmpty() {
        return this.list.b();
    }

    public void insertNull(int location) {
        this.list.e(location);
    }

    public final void clear() {
        this.list.c();
    }

    /**
     * Returns the element that was at location before the write; a null value removes that
     * position instead of storing null.
     */
    public final T replace(int location, Object value) {
        checkValue(value);
        T result = get(location);
        if (value == null) {
            removeAt(location);
        } else {
            setValue(location, value);
        }
        return result;
    }

    public final void setNull() {
        this.list.a();
    }

    public final void add(Object value) {
        checkValue(value);
        if (value == null) {
            setNull();
        } else {
            addValue(value);
        }
    }

    public final void setAt(int location, Object value) {
        checkValue(value);
        if (value == null) {
            insertNull(location);
        } else {
            insert(location, value);
        }
    }

    public final void deleteAt(int location) {
        this.list.f(location);
    }

}
