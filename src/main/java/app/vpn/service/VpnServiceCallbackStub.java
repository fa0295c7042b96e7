/*
 * Receives VpnServiceCallback events over Binder and dispatches them to a subclass's
 * implementations. The constructor registers the object under DESCRIPTOR. callback(IBinder) can
 * then hand back the object itself when the binder is local, and otherwise wraps the binder in a
 * VpnServiceCallbackProxy. onTransact maps each transaction code to one method: it checks the
 * interface token, reads the arguments in a fixed order, calls the method and writes an empty
 * success reply.
 */
package app.vpn.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.ArrayList;

public abstract class VpnServiceCallbackStub extends Binder implements VpnServiceCallback {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * The interface token checked by enforceInterface; the sending side must write the same
     * string.
     */
    private static final String DESCRIPTOR = "com.miderex.core.IVpnServiceInterfaceCallback";
    /**
     * Codes 1 to 7 must match the numbering used by the side that sends the transactions.
     */
    static final int TRANSACTION_onRunningStateChanged = 1;
    static final int TRANSACTION_onConnectionFinished = 2;
    static final int TRANSACTION_onNotification = 3;
    static final int TRANSACTION_onTrafficUpdate = 4;
    static final int TRANSACTION_onRealTimeTraffic = 5;
    static final int TRANSACTION_onError = 6;
    static final int TRANSACTION_onQosReceived = 7;

    public VpnServiceCallbackStub() {
        // Lets queryLocalInterface on this binder return this object for DESCRIPTOR.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static VpnServiceCallback callback(final IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        // A local interface is used only if it really implements VpnServiceCallback; anything else
        // falls through to a proxy.
        if (queryLocalInterface != null && queryLocalInterface instanceof VpnServiceCallback) {
            return (VpnServiceCallback) queryLocalInterface;
        }
        return new VpnServiceCallbackProxy(binder);
    }

    /** callback(IBinder) under the usual AIDL name. */
    public static VpnServiceCallback asInterface(final IBinder binder) {
        return callback(binder);
    }

    @Override
    public boolean onTransact(int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_onQosReceived: {
                ArrayList<ProxyQos> qosList = null;
                // Arguments must be read in the order the sender wrote them: name first, then the
                // typed list.
                data.enforceInterface(DESCRIPTOR);
                final String proxyName = data.readString();
                qosList = data.createTypedArrayList(ProxyQos.CREATOR);
                this.onQosReceived(proxyName, qosList);
                // Each handled call replies with no exception and returns true to mark the code as
                // consumed.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onError: {
                data.enforceInterface(DESCRIPTOR);
                final String error = data.readString();
                this.onError(error);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onRealTimeTraffic: {
                data.enforceInterface(DESCRIPTOR);
                Traffic traffic = (Traffic) null;
                // Each parcelable is preceded by an int flag: nonzero means the object follows,
                // and 0 means null with nothing more read for it. For example, flags 1 then 0 give
                // a Traffic and a null log.
                if (data.readInt() != 0) {
                    traffic = Traffic.CREATOR.createFromParcel(data);
                }
                RealTimeTrafficLog realTimeTrafficLog = (RealTimeTrafficLog)null;
                if (data.readInt() != 0) {
                    realTimeTrafficLog = RealTimeTrafficLog.CREATOR.createFromParcel(data);
                }
                // The long timestamp comes before the int delta.
                final long ts = data.readLong();
                final int delta = data.readInt();
                this.onRealTimeTraffic(traffic, realTimeTrafficLog, ts, delta);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onTrafficUpdate: {
                data.enforceInterface(DESCRIPTOR);
                Traffic traffic = (Traffic) null;
                if (data.readInt() != 0) {
                    traffic = Traffic.CREATOR.createFromParcel(data);
                }
                Proxy proxy = (Proxy)null;
                if (data.readInt() != 0) {
                    proxy = Proxy.CREATOR.createFromParcel(data);
                }
                final long ts = data.readLong();
                this.onTrafficUpdate(traffic, proxy, ts);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNotification: {
                data.enforceInterface(DESCRIPTOR);
                final String notification = data.readString();
                this.onNotification(notification);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onConnectionFinished: {
                data.enforceInterface(DESCRIPTOR);
                Traffic traffic = (Traffic) null;
                if (data.readInt() != 0) {
                    traffic = Traffic.CREATOR.createFromParcel(data);
                }
                Proxy proxy = (Proxy)null;
                if (data.readInt() != 0) {
                    proxy = Proxy.CREATOR.createFromParcel(data);
                }
                // status is read as an int before the long timestamp, matching the parameter order
                // of onConnectionFinished.
                final int reason = data.readInt();
                final long ts = data.readLong();
                this.onConnectionFinished(traffic, proxy, reason, ts);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onRunningStateChanged: {
                data.enforceInterface(DESCRIPTOR);
                final int runningStateChanged = data.readInt();
                this.onRunningStateChanged(runningStateChanged);
                reply.writeNoException();
                return true;
            }
            // Answers only with the descriptor, without checking an interface token.
            case 1598968902: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any other code goes to Binder's own handling.
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
