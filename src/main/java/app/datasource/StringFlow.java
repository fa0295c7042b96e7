package app.datasource;

import e0.o;
import e0.s.g;
import f0.a.f3.b;
import f0.a.f3.c;

public final class StringFlow implements b<String> {
    public final b $this_unsafeTransform$inlined;

    public StringFlow(b upstream) {
        this.$this_unsafeTransform$inlined = upstream;
    }

    @Override
    public Object a(c collector, g completion) {
        // Each upstream value passes through PrefObjectFlowMapper; a suspended marker is returned
        // as-is so the caller suspends too.
        Object result = this.$this_unsafeTransform$inlined.a(new PrefObjectFlowMapper(collector, this), completion);
        if (result == e0.s.p.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return o.a;
    }
}
