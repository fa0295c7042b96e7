/*
 * OkHttp DNS resolver that resolves names through the system resolver and records each returned
 * address in HostCacheKt.hostCache, except for names in its ignored set. A NullPointerException
 * from the system lookup is reported as UnknownHostException instead.
 */
package app.net.params;

import app.ads.CoroutineUtils;

import e0.v.c.j;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class WhitelistDns implements Dns {
    /**
     * Static, so every instance shares it; each constructor adds the same two names, and the set
     * keeps one copy of each.
     */
    public static final Set<String> ignoredHosts = new LinkedHashSet();

    public WhitelistDns() {
        j.e("www.google.com", "hostname");
        ignoredHosts.add("www.google.com");
        j.e("www.facebook.com", "hostname");
        ignoredHosts.add("www.facebook.com");
    }

    @Override
    public List<InetAddress> lookup(String str) {
        try {
            j.e(str, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                j.d(allByName, "getAllByName(hostname)");
                // The full address list goes back to OkHttp whether or not the host is ignored.
                List addresses = CoroutineUtils.asList(allByName);
                // Resolved addresses of hosts not in the ignored set are remembered.
                if (!ignoredHosts.contains(str)) {
                    Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(addresses, 10));
                    Iterator it = addresses.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Boolean.valueOf(HostCacheKt.hostCache.add(((InetAddress) it.next()).getHostAddress())));
                    }
                }
                return addresses;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(j.j("Broken system behaviour for dns lookup of ", str));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
