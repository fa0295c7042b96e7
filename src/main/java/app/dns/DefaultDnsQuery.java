/*
 * Zero-argument function exposed as one shared instance. Each call builds a fresh DNS query
 * message and returns its wire bytes.
 */
package app.dns;

import kotlin.jvm.internal.Lambda;

import org.xbill.DNS;
import kotlin.jvm.functions.Function0;

public final class DefaultDnsQuery extends Lambda<byte[]> implements Function0<byte[]> {
    public static final DefaultDnsQuery INSTANCE = new DefaultDnsQuery();

    public DefaultDnsQuery() {
        super(0);
    }

    // Serialized query for google.com.
    @Override
    public final byte[] invoke() {
        // Type 1 and class 1 are A and IN under the DNS standard. The trailing dot makes the name
        // absolute, so no origin is applied.
        return DNS.Message.newQuery(DNS.Record.newRecord(DNS.Name.fromString("google.com.", null), 1, 1, 120L)).toWire();
    }
}
