/*
 * A coroutine body that posts a list from AppsRepository.buildPlaceholderApps to both appsLiveData
 * and filteredAppsLiveData of an AppsRepository. buildPlaceholderApps is called once for each
 * target. create and invoke follow the same copy-then-run pattern as the other routines here.
 */
package app.home;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.AppsRepository$1$1$1", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsRefreshRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsRepository this$0;

    public AppsRefreshRoutine(AppsRepository appsRepository, Continuation<? super AppsRefreshRoutine> gVar) {
        super(2, (Continuation) gVar);
        this.this$0 = appsRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new AppsRefreshRoutine(this.this$0, (Continuation) gVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread, and if several are posted before then, only the last is delivered.
        this.this$0.appsLiveData.postValue(AppsRepository.buildPlaceholderApps(this.this$0));
        this.this$0.filteredAppsLiveData.postValue(AppsRepository.buildPlaceholderApps(this.this$0));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((AppsRefreshRoutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
