package app.home;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Fills both app lists with placeholder entries. It returns directly and never suspends.
 */
@e(c = "com.miderex.lightsail.home.AppsRepository$1$1$1", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsRefreshRoutine extends h implements p {
    public final AppsRepository this$0;

    public AppsRefreshRoutine(AppsRepository appsRepository, g<? super AppsRefreshRoutine> gVar) {
        super(2, (g) gVar);
        this.this$0 = appsRepository;
    }

    @Override
    public final g<o> e(Object obj, g<?> gVar) {
        return (g<o>) (g) new AppsRefreshRoutine(this.this$0, (g) gVar);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // buildPlaceholderApps is called once per list rather than sharing one result between
        // them.
        this.this$0.appsLiveData.j(AppsRepository.buildPlaceholderApps(this.this$0));
        this.this$0.filteredAppsLiveData.j(AppsRepository.buildPlaceholderApps(this.this$0));
        return o.a;
    }

    @Override
    public Object h(Object obj, Object obj2) {
        return ((AppsRefreshRoutine) e(obj, (g) obj2)).l(o.a);
    }
}
