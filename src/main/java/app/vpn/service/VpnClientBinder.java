package app.vpn.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

/**
 * The sending side of VpnServiceInterface across processes: each call writes the Parcel that
 * VpnServiceStub.onTransact reads, in the same order and with the same codes.
 */
public final class VpnClientBinder implements VpnClient {
    private static final String DESCRIPTOR = "com.miderex.core.IVpnServiceInterface";
    private final IBinder remote;

    public VpnClientBinder(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    private Parcel call(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private static void writeNullable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    @Override
    public int getVpnState() {
        Parcel reply = call(2, start());
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public void registerCallback(VpnServiceCallback callback) {
        Parcel data = start();
        data.writeStrongBinder(callback == null ? null : callback.asBinder());
        call(8, data).recycle();
    }

    @Override
    public void updateProxies(String cacheKey, List<Proxy> list) {
        Parcel data = start();
        data.writeString(cacheKey);
        data.writeTypedList(list);
        call(10, data).recycle();
    }

    @Override
    public void restartVpn() {
        call(23, start()).recycle();
    }

    @Override
    public void startVpnWithConfig(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> list, boolean flag, ProxyHostConfig proxyHostConfig) {
        Parcel data = start();
        writeNullable(data, realTimeTrafficLog);
        data.writeTypedList(list);
        data.writeInt(flag ? 1 : 0);
        writeNullable(data, proxyHostConfig);
        call(24, data).recycle();
    }

    @Override
    public void setRoutingMode(int mode) {
        Parcel data = start();
        data.writeInt(mode);
        call(25, data).recycle();
    }

    @Override
    public void setBypassEnabled(boolean enabled) {
        Parcel data = start();
        data.writeInt(enabled ? 1 : 0);
        call(26, data).recycle();
    }

    @Override
    public void updateHostRules(List<String> list, List<String> otherList, boolean bypass) {
        Parcel data = start();
        data.writeStringList(list);
        data.writeStringList(otherList);
        data.writeInt(bypass ? 1 : 0);
        call(27, data).recycle();
    }

    @Override
    public void setVpnEnabled(boolean enabled, boolean reconnect) {
        Parcel data = start();
        data.writeInt(enabled ? 1 : 0);
        data.writeInt(reconnect ? 1 : 0);
        call(28, data).recycle();
    }
}
