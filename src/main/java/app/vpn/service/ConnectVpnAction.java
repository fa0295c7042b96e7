/*
 * Kotlin coroutine body that applies a connection request to a BaseVpnService and then starts the
 * connection task. invokeSuspend stores the traffic log and picks a host proxy mode from the
 * config. It filters the config's host, remote DNS and local DNS lists and refills the shared
 * RemoteHostList and LocalHostList singletons. For modes 100, 101 and 102 it also updates
 * BypassOrPassList through the controller. Finally it hands HandleConnectionCoroutine, built with
 * the proxy list, to launchTask.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;
import app.dns.BypassOrPassList;
import app.dns.LocalHostList;
import app.dns.RemoteHostList;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$connectVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ConnectVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public ConnectVpnAction(BaseVpnService service, RealTimeTrafficLog log, ProxyHostConfig config, boolean bypassMode, VpnServiceStub controller, List<Proxy> proxies, Continuation<? super ConnectVpnAction> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.log = log;
        this.config = config;
        this.bypassMode = bypassMode;
        this.controller = controller;
        this.proxies = proxies;
    }


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConnectVpnAction(this.service, this.log, this.config, this.bypassMode, this.controller, this.proxies,
                (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        ConnectVpnAction action = (ConnectVpnAction) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Unlike the sibling actions, invoke returns Unit itself rather than whatever
        // invokeSuspend returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        this.service.trafficLog = log;
        // Without a config the mode falls back to 100
        int hostProxyMode;
        if (config == null) {
            hostProxyMode = 100;
        } else {
            hostProxyMode = config.getMode();
        }
        // Each host list keeps only its non-empty entries
        ArrayList<String> proxyHosts;
        // Entries must be non-null, because length() is called on each. A null list or missing
        // config leaves proxyHosts null rather than empty, and the mode switch below passes that
        // null on.
        if (config != null && config.getHostList() != null) {
            proxyHosts = new ArrayList<>();
            for (Object element : config.getHostList()) {
                String it = (String) element;
                if (it.length() > 0) {
                    proxyHosts.add(it);
                }
            }
        } else {
            proxyHosts = null;
        }
        ArrayList<String> bypassIps;
        if (config != null && config.getRemoteDnsList() != null) {
            bypassIps = new ArrayList<>();
            for (Object element : config.getRemoteDnsList()) {
                String it = (String) element;
                if (it.length() > 0) {
                    bypassIps.add(it);
                }
            }
        } else {
            bypassIps = null;
        }
        List<String> localHosts;
        if (config != null && config.getLocalDnsList() != null) {
            ArrayList<String> filtered = new ArrayList<>();
            localHosts = filtered;
            for (Object element : config.getLocalDnsList()) {
                String it = (String) element;
                if (it.length() > 0) {
                    filtered.add(it);
                }
            }
        } else {
            localHosts = null;
        }
        BaseVpnService service2 = this.service;
        service2.setHostProxyMode(hostProxyMode);
        service2.enableNotification = this.bypassMode;
        // Cleared even when the new list is null, so a config without remote DNS entries leaves
        // the list empty rather than holding entries from an earlier call.
        RemoteHostList.getInstance().ips.clear();
        if (bypassIps != null) {
            for (String bypassIp : bypassIps) {
                RemoteHostList instance = RemoteHostList.getInstance();
                // Each entry is kept only if the list's own mode equals a value derived from
                // hostProxyMode: 2 for modes 101 and 102, and 1 otherwise. For example, with mode
                // 101 and RemoteHostList in mode 1, no entry is added.
                int addressFamily = hostProxyMode != 101 && hostProxyMode != 102 ? 1 : 2;
                if (instance.getMode() == addressFamily) {
                    instance.ips.add(bypassIp);
                }
            }
        }
        LocalHostList.getInstance().ips.clear();
        if (localHosts != null) {
            for (String next : localHosts) {
                LocalHostList instance2 = LocalHostList.getInstance();
                // Same pattern for local entries: the target is 1 for mode 100 and 0 for every
                // other mode, so mode 100 with LocalHostList in mode 0 adds nothing.
                int localMode = hostProxyMode == 100 ? 1 : 0;
                if (instance2.getMode() == localMode) {
                    instance2.ips.add(next);
                }
            }
        }
        // Only modes 100, 101 and 102 clear and refill BypassOrPassList; any other mode leaves its
        // existing hosts untouched.
        switch (hostProxyMode) {
            case 100: {
                BypassOrPassList.getInstance().hosts.clear();
                VpnServiceStub controller = this.controller;
                // Local hosts are appended only when proxyHosts exists. For example, proxyHosts
                // [a] with localHosts null gives [a], while a null proxyHosts passes null even if
                // local hosts are present.
                List hosts = proxyHosts == null ? null : CollectionsKt.plus(proxyHosts, localHosts == null ? EmptyList.INSTANCE : localHosts);
                controller.addHosts(hosts, 2);
                break;
            }
            case 101:
            case 102: {
                BypassOrPassList.getInstance().hosts.clear();
                // Only the filtered proxy hosts go to the controller here, through addProxyHosts
                // instead of addHosts.
                this.controller.addProxyHosts(proxyHosts, 2);
                break;
            }
            default:
                break;
        }

        // An exception from launching the connection task is printed and swallowed. The settings
        // applied above stay in place, and the body still returns Unit.
        try {
            BaseVpnService service4 = this.service;
            service4.launchTask(new HandleConnectionCoroutine(service4, this.proxies, null));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final BaseVpnService service;

    public final RealTimeTrafficLog log;

    public final ProxyHostConfig config;

    // Copied into service.enableNotification, which NotifyConnectingAction checks before showing
    // its notification.
    public final boolean bypassMode;

    public final VpnServiceStub controller;

    public final List<Proxy> proxies;

}
