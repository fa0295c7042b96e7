package app.network.interceptor;

import e0.o;
import e0.v.c.j;

public final class UrlCollector implements f0.a.f3.c {
    public final UrlSource owner;

    public UrlCollector(UrlSource urlSource) {
        this.owner = urlSource;
    }

    @Override
    public Object a(Object obj, e0.s.g continuation) {
        String str = (String) obj;
        // Null is ignored and an unchanged "u" is not written again, so dirty is set only on a
        // real change.
        if (str == null) {
            return o.a;
        }
        if (j.a(this.owner.initializer.interceptor.params.get("u"), str)) {
            return o.a;
        }
        this.owner.initializer.interceptor.params.put("u", str);
        this.owner.initializer.interceptor.dirty.getAndSet(true);
        return o.a;
    }
}
