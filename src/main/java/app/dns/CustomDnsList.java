/*
 * Lazily created singleton with two concurrent structures. A sorted set of custom hostnames is
 * tested by containsHost. A map from host to a sorted set of strings is read by getHostSet. Both
 * lookups are exact-match on the given host. Neither method here adds or removes entries.
 */
package app.dns;

import e0.v.c.j;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import kotlin.collections.CollectionsKt;

public final class CustomDnsList {
    // Never assigned an instance; use getInstance().
    public static final CustomDnsList INSTANCE = null;
    public static CustomDnsList instance;
    public final ConcurrentSkipListSet<String> customHosts;
    public final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> hostSetMap;

    public CustomDnsList() {
        this.hostSetMap = new ConcurrentHashMap<>();
        this.customHosts = new ConcurrentSkipListSet<>();
    }

    static {
        String simpleName = CustomDnsList.class.getSimpleName();
        j.d(simpleName, "CustomDnsList::class.java.simpleName");
    }

    public static final CustomDnsList getInstance() {
        // Double-checked creation. The repeated null test inside the class lock keeps a second
        // thread from building another instance.
        if (instance == null) {
            synchronized (CustomDnsList.class) {
                if (instance == null) {
                    instance = new CustomDnsList();
                }
            }
        }
        CustomDnsList customDnsList = instance;
        j.c(customDnsList);
        return customDnsList;
    }

    public final List<String> getHostSet(String host) {
        j.e(host, "host");
        ConcurrentSkipListSet<String> it = this.hostSetMap.get(host);
        // A host without an entry yields null, not an empty list. The returned list is a copy in
        // the set's ascending order.
        if (it != null) {
            return CollectionsKt.toList(it);
        }
        return null;
    }

    public final boolean containsHost(String host) {
        j.e(host, "host");
        // Exact, case-sensitive membership. "Example.com" and "example.com" are different entries.
        return this.customHosts.contains(host);
    }
}
