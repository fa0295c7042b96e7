package app.dns;

import app.vpn.service.BaseVpnService;

import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The local hosts of the connect's host config (ProxyHostConfig.localDnsList), kept like
 * RemoteHostList: one process-wide list, filled only while its mode matches.
 */
public final class LocalHostList {
    public static LocalHostList instance;
    public final ConcurrentSkipListSet<String> ips = new ConcurrentSkipListSet<>();

    public static synchronized LocalHostList getInstance() {
        if (instance == null) {
            instance = new LocalHostList();
        }
        return instance;
    }

    /** 1 global proxy mode, 2 ACL, 0 neither. */
    public final int getMode() {
        return BaseVpnService.globalProxyMode ? 1 : BaseVpnService.localAclEnabled ? 2 : 0;
    }
}
