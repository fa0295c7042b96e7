/*
 * Parcelable creator that rebuilds a Traffic from six longs read in sequence from the parcel. It
 * also makes typed arrays of a requested size for the parcel framework.
 */
package app.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import com.miderex.core.analyse.Traffic;

import e0.v.c.j;

public final class TrafficCreator implements Parcelable.Creator<Traffic> {
    @Override
    public Traffic createFromParcel(Parcel source) {
        j.e(source, "source");
        // The six counters are read in the order they were written.
        return new Traffic(source.readLong(), source.readLong(), source.readLong(), source.readLong(),
                source.readLong(), source.readLong());
    }

    @Override
    public Traffic[] newArray(int size) {
        // Elements start as null until the caller fills them.
        return new Traffic[size];
    }
}
