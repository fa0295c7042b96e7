package app.ipc.resultreceiver;

import android.os.IBinder;

/**
 * Proxy of {@link IResultReceiver} for the Binder->proxy->stub IPC pattern
 */
public class ResultReceiverProxy implements IResultReceiver {
    
    public IBinder binder;
    
    /**
     * Keeps the remote binder as given; asBinder returns that same object.
     */
    public ResultReceiverProxy(IBinder remote) {
        binder = remote;
    }
    
    @Override
    public IBinder asBinder() {
        return binder;
    }
    
}
