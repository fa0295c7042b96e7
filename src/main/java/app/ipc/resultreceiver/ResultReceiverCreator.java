/*
 * Rebuilds ResultReceiver objects from a Parcel through the receiver's Parcel constructor, and
 * allocates typed arrays when a parcelable array is read.
 */
package app.ipc.resultreceiver;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

/**
 * To create {@link ResultReceiver} instances
 */
public final class ResultReceiverCreator implements Parcelable.Creator {
    
    @Override
    public Object createFromParcel(Parcel source) {
        return new ResultReceiver(source);
    }
    
    @Override
    public Object[] newArray(int size) {
        return new ResultReceiver[size];
    }
}
