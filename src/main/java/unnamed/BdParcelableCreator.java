/*
 * Parcelable creator for com.bd.mobpack.internal.bd. createFromParcel builds one through its
 * (Parcel, null) constructor, newArray returns an array of i null slots, and the raw interface
 * methods forward to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BdParcelableCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createBd(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newBdArray(i);
    }

    public com.bd.mobpack.internal.bd createBd(Parcel parcel) {
        return new com.bd.mobpack.internal.bd(parcel, null);
    }

    public com.bd.mobpack.internal.bd[] newBdArray(int i) {
        return new com.bd.mobpack.internal.bd[i];
    }
}
