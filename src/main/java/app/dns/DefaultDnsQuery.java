package app.dns;

import e0.v.b.a;
import e0.v.c.k;

import k0.a.a.j1;
import k0.a.a.w1;
import k0.a.a.x0;

public final class DefaultDnsQuery extends k<byte[]> implements a<byte[]> {
    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final DefaultDnsQuery INSTANCE = new DefaultDnsQuery();

    public DefaultDnsQuery() {
        super(0);
    }

    // Serialized query for google.com.
    @Override
    public final byte[] b() {
        return x0.g(w1.g(j1.g("google.com.", null), 1, 1, 120L)).i();
    }
}
