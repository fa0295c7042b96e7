package app.home;

import app.ads.CoroutineUtils;

import app.home.model.AppInfo;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;
import e0.v.c.j;
import e0.v.c.s;

import java.util.List;

/**
 * Publishes two app lists captured from the enclosing code.
 */
@e(c = "com.miderex.lightsail.home.AppsRepository$1$19", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsListRoutine extends h implements p {
    public final s<List<AppInfo>> $newItems;
    public final s<List<AppInfo>> $oldItems;
    public final AppsRepository this$0;

    public AppsListRoutine(AppsRepository appsRepository, s<List<AppInfo>> sVar, s<List<AppInfo>> sVar2, g<? super AppsListRoutine> gVar) {
        super(2, (g) gVar);
        this.this$0 = appsRepository;
        this.$oldItems = sVar;
        this.$newItems = sVar2;
    }

    @Override
    public final g<o> e(Object obj, g<?> gVar) {
        return (g<o>) (g) new AppsListRoutine(this.this$0, this.$oldItems, this.$newItems, (g) gVar);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        b0.q.g0_2<List<AppInfo>> appsLiveData = this.this$0.appsLiveData;
        // Holders are read when the routine runs, not when it is built, so contents set in between
        // are used.
        List<AppInfo> oldItems = this.$oldItems.a;
        j.c(oldItems);
        appsLiveData.j(oldItems);
        b0.q.g0_2<List<AppInfo>> filteredAppsLiveData = this.this$0.filteredAppsLiveData;
        // The $newItems holder feeds filteredAppsLiveData.
        List<AppInfo> newItems = this.$newItems.a;
        j.c(newItems);
        filteredAppsLiveData.j(newItems);
        return o.a;
    }

    @Override
    public Object h(Object obj, Object obj2) {
        return ((AppsListRoutine) e(obj, (g) obj2)).l(o.a);
    }
}
