/*
 * A coroutine body that publishes two app lists to an AppsRepository: the list boxed in oldItems
 * goes to appsLiveData and the list boxed in newItems goes to filteredAppsLiveData. The lists
 * travel in Ref.ObjectRef boxes shared with the code that built the routine, so the routine reads
 * whatever element each box holds when it runs, not when it was built. create copies the same
 * repository and boxes into a fresh instance, and invoke builds one and runs it at once.
 */
package app.home;

import app.ads.CoroutineUtils;

import app.home.model.AppInfo;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import e0.v.c.j;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.MutableLiveData;

@DebugMetadata(c = "com.miderex.lightsail.home.AppsRepository$1$19", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsListRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Box shared with the creator; a later assignment to its element by the creator is seen here,
    // since the element is read only inside invokeSuspend.
    public final Ref.ObjectRef<List<AppInfo>> $newItems;
    public final Ref.ObjectRef<List<AppInfo>> $oldItems;
    public final AppsRepository this$0;

    public AppsListRoutine(AppsRepository appsRepository, Ref.ObjectRef<List<AppInfo>> sVar, Ref.ObjectRef<List<AppInfo>> sVar2, Continuation<? super AppsListRoutine> gVar) {
        super(2, (Continuation) gVar);
        this.this$0 = appsRepository;
        this.$oldItems = sVar;
        this.$newItems = sVar2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new AppsListRoutine(this.this$0, this.$oldItems, this.$newItems, (Continuation) gVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        MutableLiveData<List<AppInfo>> appsLiveData = this.this$0.appsLiveData;
        List<AppInfo> oldItems = this.$oldItems.element;
        j.c(oldItems);
        appsLiveData.j(oldItems);
        MutableLiveData<List<AppInfo>> filteredAppsLiveData = this.this$0.filteredAppsLiveData;
        List<AppInfo> newItems = this.$newItems.element;
        j.c(newItems);
        filteredAppsLiveData.j(newItems);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument goes to create, which ignores it, and the fresh instance starts with
        // Unit as its resume value.
        return ((AppsListRoutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
