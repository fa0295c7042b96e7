package app.datasource;

public final class LongFlowAdapter implements f0.a.f3.b<Long> {
    public final f0.a.f3.b upstream;

    public LongFlowAdapter(f0.a.f3.b bVar) {
        this.upstream = bVar;
    }

    @Override
    public Object a(f0.a.f3.c cVar, e0.s.g gVar) {
        // Any other outcome of collecting upstream is reported as Unit. Only the suspend marker
        // passes through.
        Object collect = this.upstream.a(new StringCollector(cVar, this), gVar);
        return collect == e0.s.p.a.COROUTINE_SUSPENDED ? collect : e0.o.a;
    }
}
