/*
 * Tracks one bound VPN service for a Context and keeps VpnController's shared state in step with
 * it. On connect, it wraps the binder as a VpnClient, registers for binder death, records the
 * client in serviceConnections for that Context and calls onConnected. On disconnect or binder
 * death, it emits TRUE on the proxy state flow, drops the Context's entry and runs the matching
 * callback. shutdownRequested is set true after each connect and false after each disconnect or
 * death. serviceRef is shared with the caller, so changes to it here are visible there.
 */
package app.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

import app.vpn.service.VpnClient;
import app.vpn.service.VpnClientBinder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class VpnServiceConnection implements ServiceConnection, IBinder.DeathRecipient {
    public final Context context;
    public final Function1<VpnClient, Unit> onConnected;
    public final Function0<Unit> onDisconnected;
    public final Function0<Unit> onBinderDied;
    public final VpnController repository;
    /**
     * The same ObjectRef the creator passed in, so every assignment made here is also seen by the
     * creator.
     */
    public final Ref.ObjectRef<VpnClient> serviceRef;

    @Override
    public void binderDied() {
        // Cleared before the callbacks run, so onBinderDied already finds no client in serviceRef.
        this.serviceRef.element = null;
        this.repository.getProxyStateFlow().tryEmit(Boolean.TRUE);
        this.onBinderDied.invoke();
        // Unlike onServiceDisconnected, this path removes the entry without calling unbindService.
        this.repository.serviceConnections.remove(this.context);
        this.repository.shutdownRequested.getAndSet(false);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        e0.v.c.j.e(componentName, "name");
        e0.v.c.j.e(iBinder, "service");
        try {
            if (false) {
                // lets the RemoteException handler below compile
                throw (RemoteException) null;
            }
            Ref.ObjectRef<VpnClient> ref = this.serviceRef;
            // A binder in the same process returns its own VpnClient; otherwise a VpnClientBinder
            // wraps the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.miderex.core.IVpnServiceInterface");
            ref.element = (queryLocalInterface == null || !(queryLocalInterface instanceof VpnClient)) ? new VpnClientBinder(iBinder) : (VpnClient) queryLocalInterface;
            VpnClient vpnClient = this.serviceRef.element;
            if (vpnClient != null) {
                // binderDied on this object runs if the service process dies. linkToDeath throws
                // RemoteException when the binder is already dead, and the catch below swallows
                // it.
                iBinder.linkToDeath(this, 0);
                VpnController vpnRepository = this.repository;
                ConcurrentHashMap connections = vpnRepository.serviceConnections;
                Context context = this.context;
                Pair previous = (Pair) connections.get(context);
                // Keeps any ServiceConnection already stored as the pair's second value and
                // replaces only the client.
                connections.put(context, new Pair<>(vpnClient, previous == null ? null : (ServiceConnection) previous.getSecond()));
                VpnClient connected = this.serviceRef.element;
                e0.v.c.j.c(connected);
                this.onConnected.invoke(connected);
            }
            // Set even when no client was obtained.
            this.repository.shutdownRequested.getAndSet(true);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        e0.v.c.j.e(componentName, "name");
        try {
            if (false) {
                // lets the RemoteException handler below compile
                throw (RemoteException) null;
            }
            this.repository.getProxyStateFlow().tryEmit(Boolean.TRUE);
            Pair pair = (Pair) this.repository.serviceConnections.get(this.context);
            ServiceConnection serviceConnection = pair == null ? null : (ServiceConnection) pair.getSecond();
            // Unbinds the ServiceConnection stored for this Context, which need not be this
            // object.
            if (serviceConnection != null) this.context.unbindService(serviceConnection);
            this.repository.serviceConnections.remove(this.context);
            this.onDisconnected.invoke();
        } catch (RemoteException e) {
        }
        // Outside the try block, so it is cleared even when a RemoteException has been caught.
        this.repository.shutdownRequested.getAndSet(false);
    }

    public VpnServiceConnection(Ref.ObjectRef<VpnClient> serviceRef, VpnController vpnRepository, Function0<Unit> onBinderDied, Context context, Function1<? super VpnClient, Unit> onConnected, Function0<Unit> onDisconnected) {
        this.serviceRef = serviceRef;
        this.repository = vpnRepository;
        this.onBinderDied = onBinderDied;
        this.context = context;
        this.onConnected = (Function1<VpnClient, Unit>) onConnected;
        this.onDisconnected = onDisconnected;
    }
}
