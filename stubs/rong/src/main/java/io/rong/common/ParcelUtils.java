// Stand-in for RongCloud's io.rong.common.ParcelUtils (not served by any registry): null-safe Parcel helpers
// used by the app's MessageContent subclasses. A flag int precedes each value so null survives a round trip.
package io.rong.common;

import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(1);
        out.writeInt(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : 0;
    }
}
