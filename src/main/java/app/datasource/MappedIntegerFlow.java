package app.datasource;

public final class MappedIntegerFlow implements f0.a.f3.b<Integer> {

    public final f0.a.f3.b source;

    public MappedIntegerFlow(f0.a.f3.b source) {
        this.source = source;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g continuation) {
        Object result = this.source.a(new PrefIntFlowMapper(collector, this), continuation);
        // COROUTINE_SUSPENDED is returned as is. Every other outcome of source.a turns into unit.
        return result == e0.s.p.a.COROUTINE_SUSPENDED ? result : e0.o.a;
    }
}
