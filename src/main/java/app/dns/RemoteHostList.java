/*
 * Lazily created singleton holding one concurrent sorted set of strings, reachable as both hosts
 * and ips. It also reports the VPN service's mode: 1 for global proxy, 2 for the local ACL, and 0
 * otherwise.
 */
package app.dns;

import app.vpn.service.BaseVpnService;

import e0.v.c.j;

import java.util.concurrent.ConcurrentSkipListSet;

public final class RemoteHostList {
    // Never assigned an instance; use getInstance().
    public static final RemoteHostList INSTANCE = null;
    public static RemoteHostList instance;
    public final ConcurrentSkipListSet<String> hosts;
    /** hosts under the name the connect fills. */
    public final ConcurrentSkipListSet<String> ips;

    public RemoteHostList() {
        // Both fields point at this one set, so a string added through ips is visible through
        // hosts.
        this.hosts = new ConcurrentSkipListSet<>();
        this.ips = this.hosts;
    }

    static {
        String simpleName = RemoteHostList.class.getSimpleName();
        j.d(simpleName, "RemoteHostList::class.java.simpleName");
    }

    public static final RemoteHostList getInstance() {
        // Double-checked creation. The repeated null test inside the class lock stops a second
        // thread from replacing the first instance.
        if (instance == null) {
            synchronized (RemoteHostList.class) {
                if (instance == null) {
                    instance = new RemoteHostList();
                }
            }
        }
        RemoteHostList remoteHostList = instance;
        j.c(remoteHostList);
        return remoteHostList;
    }

    public final int getMode() {
        // Always equal to currentMode, so the two methods are interchangeable.
        return currentMode();
    }

    public final int currentMode() {
        // Global proxy takes precedence, so with both flags on the result is 1.
        return BaseVpnService.globalProxyMode ? 1 : BaseVpnService.localAclEnabled ? 2 : 0;
    }
}
