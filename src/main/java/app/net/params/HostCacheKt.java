/*
 * Process-wide set of resolved IP address strings, filled by WhitelistDns for hosts outside its
 * ignored set.
 */
package app.net.params;

import java.util.HashSet;

public abstract class HostCacheKt {
    public static final HostCacheKt INSTANCE = null;
    public static final HashSet<String> hostCache = new HashSet<>(20);
}
