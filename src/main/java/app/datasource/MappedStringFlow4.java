package app.datasource;

public final class MappedStringFlow4 implements f0.a.f3.b<String> {

    public final f0.a.f3.b source;

    public MappedStringFlow4(f0.a.f3.b source) {
        this.source = source;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g continuation) {
        Object result = this.source.a(new ValueCollector(collector, this), continuation);
        // Suspension is passed up untouched. When source.a finishes without suspending, unit is
        // returned.
        return result == e0.s.p.a.COROUTINE_SUSPENDED ? result : e0.o.a;
    }
}
