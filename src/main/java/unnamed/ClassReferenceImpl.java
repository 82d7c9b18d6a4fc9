/*
 * Wraps a Java Class object as a class reference whose equality, hash code and string form all
 * come from the wrapped Class. The module name is only null-checked and is not kept, so two
 * references to the same Class are equal whatever module names they were built with.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReferenceImpl implements JavaClassHolder {
    public final Class<?> jClass;

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReferenceImpl && Intrinsics.areEqual(this.getJClass(), ((ClassReferenceImpl) other).getJClass());
    }

    @Override
    public int hashCode() {
        return this.getJClass().hashCode();
    }

    @Override
    public String toString() {
        // The fixed suffix is appended to the Class's own toString, for example "class
        // java.lang.String (Kotlin reflection is not available)".
        return this.getJClass().toString() + " (Kotlin reflection is not available)";
    }

    public ClassReferenceImpl(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }
}
