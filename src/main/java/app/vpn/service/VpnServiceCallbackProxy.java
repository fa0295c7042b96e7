package app.vpn.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

/**
 * The sending side of VpnServiceCallback across processes: each call writes the Parcel that
 * VpnServiceCallbackStub.onTransact reads, in the same order and with the same codes.
 */
public final class VpnServiceCallbackProxy implements VpnServiceCallback {
    private static final String DESCRIPTOR = "com.miderex.core.IVpnServiceInterfaceCallback";
    private final IBinder remote;

    public VpnServiceCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** A nullable Parcelable goes as an int flag (0: null) followed by the object. */
    private static void writeNullable(Parcel data, android.os.Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    @Override
    public void onRunningStateChanged(int state) throws RemoteException {
        Parcel data = start();
        data.writeInt(state);
        call(1, data);
    }

    @Override
    public void onConnectionFinished(Traffic traffic, Proxy proxy, int status, long timestamp) throws RemoteException {
        Parcel data = start();
        writeNullable(data, traffic);
        writeNullable(data, proxy);
        data.writeInt(status);
        data.writeLong(timestamp);
        call(2, data);
    }

    @Override
    public void onNotification(String notification) throws RemoteException {
        Parcel data = start();
        data.writeString(notification);
        call(3, data);
    }

    @Override
    public void onTrafficUpdate(Traffic traffic, Proxy proxy, long timestamp) throws RemoteException {
        Parcel data = start();
        writeNullable(data, traffic);
        writeNullable(data, proxy);
        data.writeLong(timestamp);
        call(4, data);
    }

    @Override
    public void onRealTimeTraffic(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int delta) throws RemoteException {
        Parcel data = start();
        writeNullable(data, traffic);
        writeNullable(data, realTimeTrafficLog);
        data.writeLong(timestamp);
        data.writeInt(delta);
        call(5, data);
    }

    @Override
    public void onError(String error) throws RemoteException {
        Parcel data = start();
        data.writeString(error);
        call(6, data);
    }

    @Override
    public void onQosReceived(String proxyName, List<ProxyQos> list) throws RemoteException {
        Parcel data = start();
        data.writeString(proxyName);
        data.writeTypedList(list);
        call(7, data);
    }
}
