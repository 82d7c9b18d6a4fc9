package unnamed;

public final class ClassReferenceImpl implements JClassContainer {
    public final Class<?> jClass;

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    /**
     * Two instances are equal when they wrap the same Java class. moduleName is not stored and
     * plays no part.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReferenceImpl && RuntimeChecks.areEqual(this.getJClass(), ((ClassReferenceImpl) other).getJClass());
    }

    @Override
    public int hashCode() {
        return this.getJClass().hashCode();
    }

    @Override
    public String toString() {
        return this.getJClass().toString() + " (Kotlin reflection is not available)";
    }

    /**
     * Both arguments must be non-null, although moduleName is only checked.
     */
    public ClassReferenceImpl(Class<?> jClass, String moduleName) {
        RuntimeChecks.checkNotNullParam(jClass, "jClass");
        RuntimeChecks.checkNotNullParam(moduleName, "moduleName");
        this.jClass = jClass;
    }
}
