// Stand-in for an internal class of the Baidu mobile ads SDK (renamed package com.bd.mobpack);
// the app carries copies of some SDK internals in unnamed/ that call it. The ad service is not
// rebuilt here. An SDK error: its code (b) and description (c).
package com.bd.mobpack.internal;

public interface aw {
    int b();

    String c();
}
