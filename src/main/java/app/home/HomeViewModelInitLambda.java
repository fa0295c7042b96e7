/*
 * Connects six LiveData sources to four mediator holders on the home view model when the coroutine
 * runs. Each addSource pairs a source with a new observer bound to the same view model.
 * usageEvents and messageEvents each take two sources, so either source can drive them. invoke
 * builds a fresh instance and runs the non-suspending body once, and the body must run only once
 * per view model. Adding a source a second time with a different observer makes MediatorLiveData
 * throw.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.home.HomeViewModel$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: HomeViewModel.kt */
public final class HomeViewModelInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel homeViewModel;

    public HomeViewModelInitLambda(HomeViewModel homeViewModel, Continuation<? super HomeViewModelInitLambda> continuation) {
        super(2, (Continuation) continuation);
        this.homeViewModel = homeViewModel;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeViewModelInitLambda(this.homeViewModel, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        HomeViewModelInitLambda homeViewModelInitLambda = new HomeViewModelInitLambda(this.homeViewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        homeViewModelInitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.homeViewModel;
        // Mediator sources forward values only while the mediator itself is active, that is, while
        // it has an active observer.
        homeViewModel.invitationEvents.addSource(homeViewModel.shareRepository.invitationLiveData, new InvitationObserver(homeViewModel));
        HomeViewModel homeViewModel2 = this.homeViewModel;
        homeViewModel2.countEvents.addSource(homeViewModel2.shareRepository.newInviteesLiveData, new NewInviteesNotifier(homeViewModel2));
        HomeViewModel homeViewModel3 = this.homeViewModel;
        // usageEvents is fed by both the usage data and proxyFlag; whichever emits last decides
        // what observers of usageEvents see.
        homeViewModel3.usageEvents.addSource(homeViewModel3.usageLiveData, new UsageReportObserver(homeViewModel3));
        HomeViewModel homeViewModel4 = this.homeViewModel;
        homeViewModel4.usageEvents.addSource(homeViewModel4.proxyFlag, new ConnectionStateObserver(homeViewModel4));
        HomeViewModel homeViewModel5 = this.homeViewModel;
        // messageEvents likewise merges connectingFlag and failedFlag, each through its own
        // observer.
        homeViewModel5.messageEvents.addSource(homeViewModel5.connectingFlag, new ConnectionFlagObserver(homeViewModel5));
        HomeViewModel homeViewModel6 = this.homeViewModel;
        homeViewModel6.messageEvents.addSource(homeViewModel6.failedFlag, new BooleanStateObserver(homeViewModel6));
        return Unit.INSTANCE;
    }
}
