/*
 * TypedKey built on CoroutineDispatcherRef.INSTANCE and StringOps.INSTANCE; the marker constructor
 * just delegates to the no-argument one.
 */
package unnamed;

public final class DefaultKeyframeAnimator extends TypedKey<CoroutineDispatcherRef, DispatcherElement> {

    public DefaultKeyframeAnimator(ConstructorMarker marker) {
        this();
    }

    public DefaultKeyframeAnimator() {
        super(CoroutineDispatcherRef.INSTANCE, StringOps.INSTANCE);
    }
}
