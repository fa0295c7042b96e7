package app.datasource;

public final class IntegerFlowAdapter implements f0.a.f3.b<Integer> {
    public final f0.a.f3.b upstream;

    public IntegerFlowAdapter(f0.a.f3.b bVar) {
        this.upstream = bVar;
    }

    @Override
    public Object a(f0.a.f3.c cVar, e0.s.g gVar) {
        Object collect = this.upstream.a(new BooleanCollector(cVar, this), gVar);
        // Any other outcome of collecting upstream is reported as Unit. Only the suspend marker
        // passes through.
        return collect == e0.s.p.a.COROUTINE_SUSPENDED ? collect : e0.o.a;
    }
}
