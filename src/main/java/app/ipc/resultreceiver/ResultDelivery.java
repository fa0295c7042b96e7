/*
 * Captures a receiver, a result code and an optional bundle so that a result can be queued as a
 * Runnable and delivered later on another thread.
 */
package app.ipc.resultreceiver;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

/**
 * Delivers a result to the {@link ResultReceiver}; posted to the receiver's handler.
 */
public class ResultDelivery implements Runnable {
    
    public final ResultReceiver receiver;
    
    public final int resultCode;
    
    public final Bundle resultData;
    
    public ResultDelivery(ResultReceiver receiver, int resultCode, Bundle bundle) {
        this.receiver = receiver;
        this.resultCode = resultCode;
        this.resultData = bundle;
    }
    
    @Override
    public void run() {
        // Hands the stored values to the receiver's a method unchanged; the bundle may be null.
        receiver.a(resultCode, resultData);
    }
}
