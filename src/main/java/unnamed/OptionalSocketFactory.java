package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OptionalSocketFactory {

    public OptionalSocketFactory() {
    }

    public final boolean isSupported() {
        return SecurityProviderPlatform.isSupportedInternal();
    }

    public final SecurityProviderPlatform createAdapterIfSupported() {
        return isSupported() ? new SecurityProviderPlatform(null) : null;
    }

    public OptionalSocketFactory(DefaultConstructorMarker marker) {
        this();
    }
}
