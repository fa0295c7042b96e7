/*
 * Turns entries of LocalProxyQosServer.testHostList, each an int array of positions in
 * LocalProxyQosServer.alphabet, into host names. For each index it caches two results: the plain
 * name in LocalProxyQosServer.domains and a serialized DNS query for that name in
 * domainsByteBuffer. Both methods rebuild the name letter by letter through sb. Each fills its
 * cache on the first call for an index and returns the cached value from then on. Neither uses the
 * DomainNames argument except to reject null.
 */
package app.proxy.qos;

import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

public final class DomainNames {
    static {
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DomainNames.class), "pid", "getPid()Ljava/lang/reflect/Field;");
        Objects.requireNonNull(new ReflectionFactory());
    }

    public DomainNames(DefaultConstructorMarker marker) {
    }

    /** Builds the test host name at the given index from the alphabet and caches it. */
    public static final String getDomain(DomainNames domainNames, int index) {
        Objects.requireNonNull(domainNames);
        // A missing entry starts the build. The int index is boxed for the lookup, so it matches
        // the Integer.valueOf key used by put below.
        if (LocalProxyQosServer.domains.get(index) == null) {
            Object entry = LocalProxyQosServer.testHostList.get(index);
            e0.v.c.j.d(entry, "testHostList[index]");
            int[] letters = (int[]) entry;
            StringBuilder builder = new StringBuilder(letters.length);
            int length = letters.length;
            int position = 0;
            // Each value is an alphabet position, so letters {2, 0, 1} produce alphabet[2] +
            // alphabet[0] + alphabet[1]. A value outside the alphabet's bounds throws
            // ArrayIndexOutOfBoundsException.
            while (position < length) {
                sb(builder, letters[position]);
                position++;
            }
            Map domains = LocalProxyQosServer.domains;
            String domain = builder.toString();
            e0.v.c.j.d(domain, "builder.toString()");
            domains.put(Integer.valueOf(index), domain);
        }
        Object cached = LocalProxyQosServer.domains.get(index);
        e0.v.c.j.c(cached);
        e0.v.c.j.d(cached, "domains[index]!!");
        return (String) cached;
    }

    /** Builds a DNS query in wire format for the test host at the given index and caches it. */
    public static final byte[] getDomainWire(DomainNames domainNames, int index) {
        Objects.requireNonNull(domainNames);
        if (LocalProxyQosServer.domainsByteBuffer.get(index) == null) {
            Object entry = LocalProxyQosServer.testHostList.get(index);
            e0.v.c.j.d(entry, "testHostList[index]");
            int[] letters = (int[]) entry;
            StringBuilder builder = new StringBuilder(letters.length);
            int length = letters.length;
            int position = 0;
            while (position < length) {
                sb(builder, letters[position]);
                position++;
            }
            // dnsjava's Record.newRecord with type 1 (A), class 1 (IN) and a 120-second TTL
            // becomes the question of a new query message, and toWire serializes that message into
            // DNS wire-format bytes.
            org.xbill.DNS.Message query = org.xbill.DNS.Message.newQuery(org.xbill.DNS.Record.newRecord(org.xbill.DNS.Name.fromString(e0.v.c.j.j(builder.toString(), ".")), 1, 1, 120L));
            Map wires = LocalProxyQosServer.domainsByteBuffer;
            byte[] wire = query.toWire();
            e0.v.c.j.d(wire, "toWire.toWire()");
            wires.put(Integer.valueOf(index), wire);
        }
        // The cached array itself is returned, so every caller for this index shares one byte
        // array, header included. Writing into it changes what later calls receive.
        Object cached = LocalProxyQosServer.domainsByteBuffer.get(index);
        e0.v.c.j.c(cached);
        e0.v.c.j.d(cached, "domainsByteBuffer[index]!!");
        return (byte[]) cached;
    }

    private static void sb(StringBuilder builder, int letter) {
        builder.append(String.valueOf(LocalProxyQosServer.alphabet[letter]));
    }
}
