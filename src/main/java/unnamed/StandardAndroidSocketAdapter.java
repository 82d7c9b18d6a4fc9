package unnamed;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import kotlin.jvm.internal.Intrinsics;

public final class StandardAndroidSocketAdapter extends AndroidSocketAdapter {
    public static final okhttp3.internal.platform.android.StandardAndroidSocketAdapter.Companion Companion = okhttp3.internal.platform.android.StandardAndroidSocketAdapter.Companion;

    public StandardAndroidSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramsClass) {
        super(sslSocketClass);
        Intrinsics.checkNotNullParameter(sslSocketClass, "sslSocketClass");
        Intrinsics.checkNotNullParameter(sslSocketFactoryClass, "sslSocketFactoryClass");
        Intrinsics.checkNotNullParameter(paramsClass, "paramClass");
    }
}
