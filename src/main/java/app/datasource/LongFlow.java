package app.datasource;

import e0.o;
import e0.s.g;
import f0.a.f3.b;
import f0.a.f3.c;

public final class LongFlow implements b<Long> {
    public final b $this_unsafeTransform$inlined;

    public LongFlow(b upstream) {
        this.$this_unsafeTransform$inlined = upstream;
    }

    @Override
    public Object a(c collector, g completion) {
        // Each upstream value goes through PrefObjectFlowMapperQ; a suspended marker is passed
        // back as-is so the caller suspends too.
        Object result = this.$this_unsafeTransform$inlined.a(new PrefObjectFlowMapperQ(collector, this), completion);
        if (result == e0.s.p.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return o.a;
    }
}
