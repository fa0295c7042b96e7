/*
 * Binder-side implementation of the service's remote interface. onTransact unpacks each numbered
 * call from the Parcel, checks the interface token, and then either answers directly from service,
 * ping or DNS state, or hands off to a method that launches a coroutine in GlobalScope. Those
 * launching methods return before the work runs, so a reply only means that the request was
 * queued. Pings (code 21) and host-mode switches (code 29) instead block the binder thread with
 * runBlocking until a result exists. Bypass and proxy host calls edit the shared BypassOrPassList
 * and DnsClientState singletons, gated by the static globalProxyMode or localAclEnabled flags.
 */
package app.vpn.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.CoroutineUtils;

import app.dns.BypassOrPassList;
import app.dns.CustomDnsList;
import app.dns.DnsClientState;
import app.dns.ProxyRule;

import app.vpn.service.config.PingConfig;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import kotlin.text.StringsKt;

public final class VpnServiceStub extends Binder implements VpnClient {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Service that every call reads or changes; calls can arrive on several binder threads at
     * once.
     */
    public final BaseVpnService vpnService;

    public VpnServiceStub(BaseVpnService service) {
        this.vpnService = service;
        // Registering under the descriptor makes queryLocalInterface in asInterface return this
        // object to callers in the same process, so they skip parceling.
        attachInterface(this, "com.miderex.core.IVpnServiceInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The bound object itself when the service runs in this process, else a transacting client. */
    public static VpnClient asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface("com.miderex.core.IVpnServiceInterface");
        return local instanceof VpnClient ? (VpnClient) local : new VpnClientBinder(binder);
    }

    @Override
    public void updateProxies(String str, List<Proxy> list) {
        BaseVpnService service = this.vpnService;
        // A mutable holder that starts as an empty list and is handed to QosTestCoroutine; this
        // method returns right after the launch.
        Ref.ObjectRef result = new Ref.ObjectRef();
        result.element = EmptyList.INSTANCE;
        // Runs on the service's proxyUpdateContext rather than the main dispatcher.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, service.proxyUpdateContext, 0, new QosTestCoroutine(service, list, result, str, null), 2, null);
    }

    @Override
    public void setVpnEnabled(boolean intentSender, boolean flag) {
        // Both flags go unchanged into SmoothCastingAction on the main dispatcher; the call
        // returns before the action runs.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new SmoothCastingAction(intentSender, this.vpnService, flag, null), 2, null);
    }

    @Override
    public void restartVpn() {
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new ReplaceOtherVpnAction(this.vpnService, null), 2, null);
    }

    /**
     * When globalProxyMode is off, returns false and changes nothing. Otherwise each host is added
     * to the bypass list as type 1 and every DNS rule found for it is passed to tryAcquire, then
     * the DNS job restarts with the given mode. A null list skips the loop but still restarts the
     * job and returns true. Unlike code 11, the restart happens even if no rule was acquired.
     */
    public final boolean addHosts(List<String> list, int mode) {
        if (BaseVpnService.globalProxyMode) {
            if (list != null) {
                for (String host : list) {
                    BypassOrPassList.getInstance().addIp(host, 1);
                    List<ProxyRule> rules = DnsClientState.INSTANCE.findDomainsByHost(host);
                    for (ProxyRule rule : rules) {
                        DnsClientState.INSTANCE.tryAcquire(rule);
                    }
                }
            }
            DnsClientState.INSTANCE.restartJob(true, mode);
            return true;
        }
        return false;
    }

    /**
     * Same flow as addHosts, but gated by localAclEnabled instead, and hosts are tagged as type 2
     * in the bypass list.
     */
    public final boolean addProxyHosts(List<String> list, int mode) {
        if (!BaseVpnService.localAclEnabled) {
            return false;
        }
        if (list != null) {
            for (String host : list) {
                BypassOrPassList.getInstance().addIp(host, 2);
                List<ProxyRule> rules = DnsClientState.INSTANCE.findDomainsByHost(host);
                for (ProxyRule rule : rules) {
                    DnsClientState.INSTANCE.tryAcquire(rule);
                }
            }
        }
        DnsClientState.INSTANCE.restartJob(true, mode);
        return true;
    }

    @Override
    public int getVpnState() {
        // Read straight from the service field; no coroutine is involved.
        return this.vpnService.state;
    }

    @Override
    public void setBypassEnabled(boolean enabled) {
        // Runs NotificationUpdateCoroutine on the main dispatcher with the flag and this stub;
        // returns before it runs.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new NotificationUpdateCoroutine(this.vpnService, enabled, this, null), 2, null);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION: answer with the interface descriptor
        if (code == 1598968902) {
            reply.writeString("com.miderex.core.IVpnServiceInterface");
            return true;
        }
        // Reply value for the gated host codes (11, 13 to 15, 17, 18): it stays 0 unless the gate
        // flag lets the change through.
        int result = 0;
        switch (code) {
            case 1: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                BaseVpnService service = this.vpnService;
                // Read-and-clear: the first call after the flag is set gets 1, and a second call
                // right after gets 0.
                boolean notify = service.startOnBootNotify;
                service.startOnBootNotify = false;
                reply.writeNoException();
                reply.writeInt(notify ? 1 : 0);
                break;
            }
            case 2: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int state = this.vpnService.state;
                reply.writeNoException();
                reply.writeInt(state);
                break;
            }
            case 3: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                BaseVpnService service = this.vpnService;
                // Same read-and-clear as code 1, for startedOrError.
                boolean startedOrError = service.startedOrError;
                service.startedOrError = false;
                reply.writeNoException();
                reply.writeInt(startedOrError ? 1 : 0);
                break;
            }
            case 4: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Codes 4 to 7 each return one field of PingConfig.current, read at the moment of
                // the call.
                int timeout = PingConfig.current.timeout;
                reply.writeNoException();
                reply.writeInt(timeout);
                break;
            }
            case 5: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = PingConfig.current.host;
                reply.writeNoException();
                reply.writeString(host);
                break;
            }
            case 6: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int retries = PingConfig.current.retries;
                reply.writeNoException();
                reply.writeInt(retries);
                break;
            }
            case 7: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String address = PingConfig.current.address;
                reply.writeNoException();
                reply.writeString(address);
                break;
            }
            case 8:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // The callback's binder is wrapped by VpnServiceCallbackStub.asInterface and added
                // to the service's callbacks; code 9 removes it through the same wrapper.
                registerCallback(VpnServiceCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 9: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                VpnServiceCallback callback = VpnServiceCallbackStub.asInterface(data.readStrongBinder());
                this.vpnService.callbacks.unregister(callback);
                reply.writeNoException();
                break;
            }
            case 10:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Reads must match the client's write order: the string first, then the typed
                // Proxy list.
                updateProxies(data.readString(), data.createTypedArrayList(Proxy.CREATOR));
                reply.writeNoException();
                break;
            case 11: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                // Single-host form of addHosts, with one difference: the DNS job restarts only if
                // at least one matching rule was acquired.
                if (BaseVpnService.globalProxyMode) {
                    if (host != null) {
                        BypassOrPassList.getInstance().addIp(host, 1);
                        List<ProxyRule> rules = DnsClientState.INSTANCE.findDomainsByHost(host);
                        // Latches true once any tryAcquire succeeds; later failures don't reset
                        // it, so results true then false leave it true.
                        boolean acquired = false;
                        for (ProxyRule rule : rules) {
                            boolean ruleAcquired = DnsClientState.INSTANCE.tryAcquire(rule);
                            if (ruleAcquired) {
                                acquired = ruleAcquired;
                            }
                        }
                        if (acquired) {
                            // Mask 3 leaves both restartJob parameters at their defaults, so the
                            // false and 0 written here are ignored.
                            DnsClientState.restartJob$default(DnsClientState.INSTANCE, false, 0, 3);
                        }
                    }
                    // 1 only says the mode allowed the request; it is also returned for a null
                    // host or when no rule matched.
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 12: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean added = addHosts(data.createStringArrayList(), 1);
                reply.writeNoException();
                reply.writeInt(added ? 1 : 0);
                break;
            }
            case 13: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                if (BaseVpnService.globalProxyMode) {
                    if (host != null) {
                        // Removes the host from the bypass list only; DNS rules and the job are
                        // left alone, unlike code 15.
                        BypassOrPassList.getInstance().removeIp(host, 1);
                    }
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 14: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                ArrayList<String> hosts = data.createStringArrayList();
                if (BaseVpnService.globalProxyMode) {
                    if (hosts != null) {
                        for (String host : hosts) {
                            // Each host is removed as type 1; a null list still replies 1 when the
                            // mode is on.
                            BypassOrPassList.getInstance().removeIp(host, 1);
                        }
                    }
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 15: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                if (BaseVpnService.globalProxyMode) {
                    // Clear-all: empties the IP set, then moves every rule in state 2 to 3 and
                    // every rule in state 1 to 0.
                    BypassOrPassList.getInstance().ipSet.clear();
                    List<ProxyRule> proxiedRules = new ArrayList<>();
                    for (Object item : DnsClientState.domainList) {
                        ProxyRule rule = (ProxyRule) item;
                        if (rule.state == 2) {
                            proxiedRules.add(rule);
                        }
                    }
                    // Rules in state 2 move to 3 before rules in state 1 move to 0; since neither
                    // new value is 1 or 2, each rule changes at most once.
                    for (ProxyRule rule : proxiedRules) {
                        rule.state = 3;
                    }
                    List<ProxyRule> pendingRules = new ArrayList<>();
                    for (Object item : DnsClientState.domainList) {
                        ProxyRule rule = (ProxyRule) item;
                        if (rule.state == 1) {
                            pendingRules.add(rule);
                        }
                    }
                    for (ProxyRule rule : pendingRules) {
                        rule.state = 0;
                    }
                    DnsClientState dnsState = DnsClientState.INSTANCE;
                    // Remove mode 0 here, versus 1 in code 17. Mask 2 leaves restartJob's second
                    // parameter at its default, so only the true is used.
                    dnsState.setRemoveMode(0);
                    DnsClientState.restartJob$default(dnsState, true, 0, 2);
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 16: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                boolean added = addProxyHosts(data.createStringArrayList(), 1);
                reply.writeNoException();
                reply.writeInt(added ? 1 : 0);
                break;
            }
            case 17: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                if (BaseVpnService.localAclEnabled) {
                    // Proxy-list clear: empties the IP set but leaves every rule's state alone,
                    // and sets remove mode 1 instead.
                    BypassOrPassList.getInstance().ipSet.clear();
                    DnsClientState dnsState = DnsClientState.INSTANCE;
                    dnsState.setRemoveMode(1);
                    DnsClientState.restartJob$default(dnsState, true, 0, 2);
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 18: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                ArrayList<String> hosts = data.createStringArrayList();
                if (BaseVpnService.localAclEnabled) {
                    if (hosts != null) {
                        for (String host : hosts) {
                            // Removes the host as type 2. Rule matching is a plain case-sensitive
                            // substring test, so host b.com matches rules for a.b.com and also
                            // ab.com.
                            BypassOrPassList.getInstance().removeIp(host, 2);
                            List<ProxyRule> proxiedRules = new ArrayList<>();
                            for (Object item : DnsClientState.domainList) {
                                ProxyRule rule = (ProxyRule) item;
                                // These are the same 2→3 and 1→0 moves as the clear-all case,
                                // limited to rules for which the domain contains this host.
                                if (rule.state == 2 && StringsKt.contains(rule.domain, host, false)) {
                                    proxiedRules.add(rule);
                                }
                            }
                            for (ProxyRule rule : proxiedRules) {
                                rule.state = 3;
                            }
                            List<ProxyRule> pendingRules = new ArrayList<>();
                            for (Object item : DnsClientState.domainList) {
                                ProxyRule rule = (ProxyRule) item;
                                if (rule.state == 1 && StringsKt.contains(rule.domain, host, false)) {
                                    pendingRules.add(rule);
                                }
                            }
                            for (ProxyRule rule : pendingRules) {
                                rule.state = 0;
                            }
                        }
                    }
                    // Remove mode and restart happen once, after all hosts, and also when the list
                    // is null.
                    DnsClientState dnsState = DnsClientState.INSTANCE;
                    dnsState.setRemoveMode(0);
                    DnsClientState.restartJob$default(dnsState, true, 0, 2);
                    result = 1;
                }
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 19: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                ArrayList<String> ips = data.createStringArrayList();
                // Needs a non-null host and at least one IP; otherwise nothing is stored. This
                // code writes no status either way.
                if (host != null && !(ips == null || ips.isEmpty())) {
                    CustomDnsList dnsList = CustomDnsList.getInstance();
                    // Checking and inserting under the map's lock stops two concurrent calls for
                    // the same host from each installing a set, which would drop the IPs added to
                    // the replaced one.
                    synchronized (dnsList.hostSetMap) {
                        if (dnsList.hostSetMap.get(host) == null) {
                            dnsList.hostSetMap.put(host, new ConcurrentSkipListSet<>());
                        }
                    }
                    ConcurrentSkipListSet<String> ipSet = dnsList.hostSetMap.get(host);
                    if (ipSet != null) {
                        // The set is concurrent, so adding needs no lock, and repeated IPs are
                        // stored once.
                        ipSet.addAll(ips);
                    }
                }
                reply.writeNoException();
                break;
            }
            case 20: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                String host = data.readString();
                if (host != null) {
                    CustomDnsList dnsList = CustomDnsList.getInstance();
                    // Only the host name is recorded here; no IPs or status go with it.
                    dnsList.customHosts.add(host);
                }
                reply.writeNoException();
                break;
            }
            case 21: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Nullable parcelable convention: an int of 0 means null, otherwise the Proxy
                // follows.
                Proxy proxy = data.readInt() != 0 ? Proxy.CREATOR.createFromParcel(data) : null;
                // runBlocking holds this binder thread until PingCoroutine finishes, so the reply
                // carries the real result. Mask 1 leaves the context at its default, so the
                // coroutine runs on this thread.
                int pingResult = ((Number) CoroutineUtils.runBlocking$default(null, new PingCoroutine(this.vpnService, proxy, null), 1, null)).intValue();
                reply.writeNoException();
                reply.writeInt(pingResult);
                break;
            }
            case 22: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Read once from the atomic; a client sees one consistent value.
                long startTime = this.vpnService.startTime.get();
                reply.writeNoException();
                reply.writeLong(startTime);
                break;
            }
            case 23:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // restartVpn launches its action and returns, so the reply does not wait for the
                // restart.
                restartVpn();
                reply.writeNoException();
                break;
            case 24: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // Read order must match the writer: nullable log, Proxy list, flag, then a
                // nullable host config that is read through its Parcel constructor.
                RealTimeTrafficLog realTimeTrafficLog = data.readInt() != 0
                        ? RealTimeTrafficLog.CREATOR.createFromParcel(data) : null;
                ArrayList<Proxy> proxies = data.createTypedArrayList(Proxy.CREATOR);
                boolean flag = data.readInt() != 0;
                ProxyHostConfig proxyHostConfig = null;
                if (data.readInt() != 0) {
                    proxyHostConfig = new ProxyHostConfig(data);
                }
                startVpnWithConfig(realTimeTrafficLog, proxies, flag, proxyHostConfig);
                reply.writeNoException();
                break;
            }
            case 25:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                setRoutingMode(data.readInt());
                reply.writeNoException();
                break;
            case 26:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                setBypassEnabled(data.readInt() != 0);
                reply.writeNoException();
                break;
            case 27:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                updateHostRules(data.createStringArrayList(), data.createStringArrayList(), data.readInt() != 0);
                reply.writeNoException();
                break;
            case 28:
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                // First int is the intentSender flag, second the other flag, in the order the
                // client wrote them.
                setVpnEnabled(data.readInt() != 0, data.readInt() != 0);
                reply.writeNoException();
                break;
            case 29: {
                data.enforceInterface("com.miderex.core.IVpnServiceInterface");
                int mode = data.readInt();
                ArrayList<String> hosts = data.createStringArrayList();
                // Unlike the other mode changes, this blocks until SwitchHostModeCoroutine returns
                // its Boolean on the main dispatcher, so the client gets the real outcome; the
                // main thread must be free to run it for this call to return.
                boolean switched = ((Boolean) CoroutineUtils.runBlocking(MainDispatcherLoader.dispatcher, new SwitchHostModeCoroutine(this.vpnService, mode, this, hosts, null))).booleanValue();
                reply.writeNoException();
                reply.writeInt(switched ? 1 : 0);
                break;
            }
            default:
                // Unknown codes go to Binder's own handling, which decides the result.
                return super.onTransact(code, data, reply, flags);
        }
        // Returning true tells the binder layer that the code was handled.
        return true;
    }

    @Override
    public void registerCallback(VpnServiceCallback vpnServiceCallback) {
        this.vpnService.callbacks.register(vpnServiceCallback);
    }

    @Override
    public void updateHostRules(List<String> list, List<String> otherList, boolean flag) {
        // otherList goes first into ChangeProxyAppsCoroutine, then the service, list and flag; the
        // call returns before it runs.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new ChangeProxyAppsCoroutine(otherList, this.vpnService, list, flag, null), 2, null);
    }

    @Override
    public void setRoutingMode(int mode) {
        // Launches StopVpnAction with the mode on the main dispatcher and returns before it runs.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new StopVpnAction(this.vpnService, mode, null), 2, null);
    }

    @Override
    public void startVpnWithConfig(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> list, boolean flag, ProxyHostConfig proxyHostConfig) {
        // The stub itself is passed to ConnectVpnAction along with the config, and the call
        // returns before the connection starts.
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new ConnectVpnAction(this.vpnService, realTimeTrafficLog, proxyHostConfig, flag, this, list, null), 2, null);
    }
}
