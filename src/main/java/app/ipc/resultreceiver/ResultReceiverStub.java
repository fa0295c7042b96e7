/*
 * Exposes a local ResultReceiver over Binder. The stub registers itself under a fixed descriptor.
 * asInterface maps a null binder to null, and any other binder to this same local object or to a
 * proxy wrapper. onTransact unpacks the first call transaction into a result code and an optional
 * Bundle, then forwards them to the receiver, either directly or queued through its e field.
 */
package app.ipc.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Stub of {@link IResultReceiver} for the Binder->proxy->stub IPC pattern
 */
public class ResultReceiverStub extends Binder implements IResultReceiver {
    
    public final ResultReceiver resultReceiver;
    
    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
        // Registering the descriptor lets queryLocalInterface in asInterface return this object
        // for same-process callers, so no proxy is created.
        attachInterface(this, "android.support.v4.os.IResultReceiver");
    }
    
    // Returns the local interface when the binder lives in this process, otherwise a proxy
    public static IResultReceiver asInterface(final IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
        if ((iin != null) && iin instanceof IResultReceiver) {
            return (IResultReceiver) iin;
        }
        return new ResultReceiverProxy(obj);
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code) {
            // Reply with the interface descriptor
            case INTERFACE_TRANSACTION: {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            
            case FIRST_CALL_TRANSACTION: {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                // Retrieve the result code and the optional result bundle sent by the client
                final int resultCode = data.readInt();
                // A leading int says whether a Bundle follows; zero means the sender wrote none,
                // so null is delivered.
                final Bundle resultData = (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null;
    
                // When field e is set, the result is wrapped in a ResultDelivery and passed to its
                // post method; otherwise a runs at once on the current thread.
                if (resultReceiver.e != null) {
                    resultReceiver.e.post(new ResultDelivery(resultReceiver, resultCode, resultData));
                } else {
                    resultReceiver.a(resultCode, resultData);
                }
                return true;
            }
            
            default: {
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
}
