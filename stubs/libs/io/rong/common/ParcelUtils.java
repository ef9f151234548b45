// Stand-in for RongCloud IMLib 5.x io.rong.common.ParcelUtils (not served by any registry): null-safe
// string / Parcelable parcel helpers used by the project's MessageContent subclasses.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    public static final int EXIST_SEPARATOR = 1;
    public static final int NON_SEPARATOR = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value != null) { out.writeInt(EXIST_SEPARATOR); out.writeString(value); }
        else out.writeInt(NON_SEPARATOR);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readString() : null;
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        if (model != null) { out.writeInt(EXIST_SEPARATOR); out.writeParcelable(model, 0); }
        else out.writeInt(NON_SEPARATOR);
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != EXIST_SEPARATOR) return null;
        return in.readParcelable(cls.getClassLoader());
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (value != null) { out.writeInt(EXIST_SEPARATOR); out.writeLong(value); }
        else out.writeInt(NON_SEPARATOR);
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readLong() : null;
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value != null) { out.writeInt(EXIST_SEPARATOR); out.writeInt(value); }
        else out.writeInt(NON_SEPARATOR);
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readInt() : null;
    }
}
