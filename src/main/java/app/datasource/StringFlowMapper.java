package app.datasource;

/**
 * Each collect wraps the downstream collector in a LongPrefCollector bound to this mapper.
 */
public final class StringFlowMapper implements f0.a.f3.b<String> {
    public final f0.a.f3.b upstream;

    public StringFlowMapper(f0.a.f3.b upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g cont) {
        Object m = upstream.a(new LongPrefCollector(collector, this), cont);
        // Passes the suspend marker through so the caller suspends as well.
        if (m == e0.s.p.a.COROUTINE_SUSPENDED) {
            return m;
        }
        return e0.o.a;
    }
}
