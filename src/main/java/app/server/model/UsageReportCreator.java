/*
 * Parcelable.Creator that rebuilds a UsageReport by reading its ten values in a fixed order: a
 * string, a serialized Pair flag, a string, three longs, an int read as a boolean and three ints.
 * The reads must mirror the order in which the parcel was written.
 */
package app.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.lightsail.location.model.UsageReport;

import kotlin.Pair;

public final class UsageReportCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        String readString = source.readString();
        Pair flag = (Pair) source.readSerializable();
        String readString2 = source.readString();
        long readLong = source.readLong();
        long readLong2 = source.readLong();
        long readLong3 = source.readLong();
        // Only 1 maps to true; 0 or any other int reads as false.
        boolean readBoolean = 1 == source.readInt();
        int readInt = source.readInt();
        int readInt2 = source.readInt();
        int readInt3 = source.readInt();
        return new UsageReport(readString, flag, readString2, readLong, readLong2, readLong3, readBoolean, readInt, readInt2, readInt3);
    }

    @Override
    public Object[] newArray(int size) {
        return new UsageReport[size];
    }
}
