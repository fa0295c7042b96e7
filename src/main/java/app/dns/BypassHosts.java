/*
 * Static lookups over a mutable list of Google-related hostnames and a shared map from a host to a
 * concurrent sorted set of strings. containsGoogleHost and findGoogleHost compare by exact string
 * equality and do no suffix matching. getRemoteHosts resolves the map key through findGoogleHost.
 * It returns a list copied from that key's set, or null when the key is absent.
 */
package app.dns;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import kotlin.collections.CollectionsKt;

public abstract class BypassHosts {
    // Never assigned an instance.
    public static final BypassHosts INSTANCE = null;
    public static ArrayList<String> googleHosts = CollectionsKt.arrayListOf(new String[]{"www.googletagservices.com", "pagead2.googleadservices.com", "googleads.g.doubleclick.net", "pagead2.googlesyndication.com", "www.google-analytics.com", "www.google.com", "accounts.google.com", "fonts.googleapis.com", "www.gstatic.com", "lh3.googleusercontent.com", "csi.gstatic.com", "imasdk.googleapis.com", "www.googleapis.com"});
    /**
     * Shared by all callers. getRemoteHosts hands out a copy, never the live set.
     */
    public static final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> hostSetMap = new ConcurrentHashMap<>();

    public static final boolean containsGoogleHost(String host) {
        j.e(host, "host");
        ArrayList<String> hosts = googleHosts;
        // An empty list answers false at once. The instanceof test always holds for an ArrayList.
        if ((hosts instanceof Collection) && hosts.isEmpty()) {
            return false;
        }
        for (String it : hosts) {
            if (j.a(it, host)) {
                return true;
            }
        }
        return false;
    }

    public static final String findGoogleHost(String host) {
        Object obj;
        j.e(host, "host");
        Iterator<String> it = googleHosts.iterator();
        // Linear scan that stops at the first element equal to host. It returns null when the
        // iterator runs out.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (j.a((String) obj, host)) {
                break;
            }
        }
        return (String) obj;
    }

    public static final List<String> getRemoteHosts(String host) {
        j.e(host, "host");
        String gh = findGoogleHost(host);
        if (gh == null) {
            gh = host;
        }
        ConcurrentSkipListSet<String> it = hostSetMap.get(gh);
        // A missing key gives null rather than an empty list, so callers must handle both.
        if (it != null) {
            return CollectionsKt.toList(it);
        }
        return null;
    }
}
