/*
 * Lazily created process-wide singleton holding a concurrent sorted set of IP strings, reachable
 * both as ipSet and as hosts. addIp and removeIp change the set only when their mode argument
 * equals currentMode. currentMode is derived from the VPN service's static flags.
 */
package app.dns;

import app.vpn.service.BaseVpnService;

import e0.v.c.j;

import java.util.concurrent.ConcurrentSkipListSet;

public final class BypassOrPassList {
    // Never assigned an instance; use getInstance().
    public static final BypassOrPassList INSTANCE = null;
    public static BypassOrPassList instance;
    public final ConcurrentSkipListSet<String> ipSet;
    /** ipSet under the name the connect clears. */
    public final ConcurrentSkipListSet<String> hosts;

    public BypassOrPassList() {
        this.ipSet = new ConcurrentSkipListSet<>();
        this.hosts = this.ipSet;
    }

    static {
        String simpleName = BypassOrPassList.class.getSimpleName();
        j.d(simpleName, "BypassOrPassList::class.java.simpleName");
    }

    public static final BypassOrPassList getInstance() {
        // Double-checked creation. The second null test inside the class lock stops two threads
        // that both saw null from each constructing an instance.
        if (instance == null) {
            synchronized (BypassOrPassList.class) {
                if (instance == null) {
                    instance = new BypassOrPassList();
                }
            }
        }
        BypassOrPassList bypassOrPassList = instance;
        j.c(bypassOrPassList);
        return bypassOrPassList;
    }

    public final void addIp(String ip, int mode) {
        j.e(ip, "ip");
        // A mismatched mode drops the add silently. For example, addIp(ip, 2) while global proxy
        // is on (mode 1) leaves the set unchanged.
        if (currentMode() == mode) {
            this.ipSet.add(ip);
        }
    }

    public final int currentMode() {
        // Global proxy wins when both flags are set, so the result is 1 even with the local ACL
        // enabled. It is 0 when neither flag is set.
        return BaseVpnService.globalProxyMode ? 1 : BaseVpnService.localAclEnabled ? 2 : 0;
    }

    public final void removeIp(String ip, int mode) {
        j.e(ip, "ip");
        // Same mode gate as addIp, so a removal under a different mode leaves the IP in place.
        if (currentMode() == mode) {
            this.ipSet.remove(ip);
        }
    }
}
