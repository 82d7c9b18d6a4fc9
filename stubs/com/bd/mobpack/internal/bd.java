// Stand-in for an internal class of the Baidu mobile ads SDK (renamed package com.bd.mobpack);
// the app carries copies of some SDK internals in unnamed/ that call it. The ad service is not
// rebuilt here. An ad item passed between the SDK's parts as a Parcelable.
package com.bd.mobpack.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class bd implements Parcelable {
    public bd(Parcel parcel, Object extra) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
