package app.datasource;

public final class BooleanFlowAdapter implements f0.a.f3.b<Boolean> {
    public final f0.a.f3.b upstream;

    public BooleanFlowAdapter(f0.a.f3.b bVar) {
        this.upstream = bVar;
    }

    @Override
    public Object a(f0.a.f3.c cVar, e0.s.g gVar) {
        Object collect = this.upstream.a(new ServerFlagCollector(cVar, this), gVar);
        // Any other outcome of collecting upstream is reported as Unit. Only the suspend marker
        // passes through.
        return collect == e0.s.p.a.COROUTINE_SUSPENDED ? collect : e0.o.a;
    }
}
