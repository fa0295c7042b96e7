/*
 * Publishes two prepared app lists to a repository's LiveData holders from inside a coroutine. The
 * caller fills the two shared Ref boxes, and this object keeps the boxes rather than the lists.
 * invoke builds a fresh instance bound to the given continuation and runs its body once. The body
 * reads each box, checks it is non-null and posts it with postValue, so the holders can be updated
 * off the main thread. The body never suspends, so invoke returns Unit at once.
 */
package app.home;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

@DebugMetadata(c = "com.miderex.lightsail.home.AppsRepository$1$6", f = "AppsRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: AppsRepository.kt */
public final class AppsUpdateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared box read only when the body runs, so a list stored into it after construction but
    // before the run is the one that gets posted.
    public final Ref.ObjectRef<List<AppInfo>> installedAppsRef;
    public final Ref.ObjectRef<List<AppInfo>> selectedAppsRef;
    public final AppsRepository appsRepository;

    public AppsUpdateSuspendLambda(AppsRepository appsRepository, Ref.ObjectRef<List<AppInfo>> installedAppsRef, Ref.ObjectRef<List<AppInfo>> selectedAppsRef, Continuation<? super AppsUpdateSuspendLambda> continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, (Continuation) continuation);
        this.installedAppsRef = installedAppsRef;
        this.selectedAppsRef = selectedAppsRef;
        this.appsRepository = appsRepository;
    }

    // Builds a fresh copy bound to the new continuation; the input argument is ignored because the
    // body takes no parameters.
    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppsUpdateSuspendLambda(this.appsRepository, this.installedAppsRef, this.selectedAppsRef, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // A new instance per call keeps each run's continuation state apart from this template
        // object.
        AppsUpdateSuspendLambda appsUpdateSuspendLambda = new AppsUpdateSuspendLambda(this.appsRepository, this.installedAppsRef, this.selectedAppsRef, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        appsUpdateSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        List<AppInfo> installed = this.installedAppsRef.element;
        // A null installed list throws here before anything is posted.
        Intrinsics.checkNotNull(installed);
        this.appsRepository.appsLiveData.postValue(installed);
        List<AppInfo> selected = this.selectedAppsRef.element;
        // If only the selected list is null, the installed list has already been posted when this
        // throws, so the two holders can disagree.
        Intrinsics.checkNotNull(selected);
        this.appsRepository.filteredAppsLiveData.postValue(selected);
        return Unit.INSTANCE;
    }
}
