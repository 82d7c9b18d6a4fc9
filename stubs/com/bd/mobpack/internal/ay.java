// Stand-in for an internal class of the Baidu mobile ads SDK (renamed package com.bd.mobpack);
// the app carries copies of some SDK internals in unnamed/ that call it. The ad service is not
// rebuilt here. The SDK's remote class loader; with no remote part here, the app's own.
package com.bd.mobpack.internal;

import android.content.Context;

public final class ay {
    private ay() {
    }

    public static ClassLoader a(Context context) {
        return context.getClassLoader();
    }
}
