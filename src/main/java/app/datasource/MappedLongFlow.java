package app.datasource;

public final class MappedLongFlow implements f0.a.f3.b<Long> {

    public final f0.a.f3.b source;

    public MappedLongFlow(f0.a.f3.b source) {
        this.source = source;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g continuation) {
        Object result = this.source.a(new PrefBooleanFlowMapper(collector, this), continuation);
        // The suspend marker passes through unchanged. Any other result from source becomes
        // e0.o.a.
        return result == e0.s.p.a.COROUTINE_SUSPENDED ? result : e0.o.a;
    }
}
