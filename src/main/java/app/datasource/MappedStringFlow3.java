package app.datasource;

public final class MappedStringFlow3 implements f0.a.f3.b<String> {

    public final f0.a.f3.b source;

    public MappedStringFlow3(f0.a.f3.b source) {
        this.source = source;
    }

    @Override
    public Object a(f0.a.f3.c collector, e0.s.g continuation) {
        Object result = this.source.a(new SettingCollector(collector, this), continuation);
        // Wraps the collector in SettingCollector. A suspension is returned as is, and any other
        // result becomes unit.
        return result == e0.s.p.a.COROUTINE_SUSPENDED ? result : e0.o.a;
    }
}
