package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.internal.platform.ConscryptPlatform;

public final class OptionalSocketFactory {

    public OptionalSocketFactory() {
    }

    public final boolean isSupported() {
        return ConscryptPlatform.Companion.isSupported();
    }

    public final ConscryptPlatform createAdapterIfSupported() {
        return isSupported() ? ConscryptPlatform.Companion.buildIfSupported() : null;
    }

    public OptionalSocketFactory(DefaultConstructorMarker marker) {
        this();
    }
}
