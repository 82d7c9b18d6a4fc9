// Stands in for ASUS's cn.asus.push.DataBuffer (the OAID library's ASUS service parcel): no ASUS
// service here, so nothing is read from the parcel.
package cn.asus.push;

import android.os.Parcel;

public class DataBuffer {
    public DataBuffer(Parcel parcel) {
    }
}
