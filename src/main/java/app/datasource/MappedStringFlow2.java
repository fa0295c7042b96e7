package app.datasource;

public final class MappedStringFlow2 implements f0.a.f3.b<String> {

    public final f0.a.f3.b source;

    public MappedStringFlow2(f0.a.f3.b source) {
        this.source = source;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g continuation) {
        Object result = this.source.a(new PrefFlowMapper(collector, this), continuation);
        // Passes a suspension straight up. A completed source.a call reports e0.o.a instead of its
        // own value.
        return result == e0.s.p.a.COROUTINE_SUSPENDED ? result : e0.o.a;
    }
}
