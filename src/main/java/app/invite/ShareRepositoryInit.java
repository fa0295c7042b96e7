/*
 * Coroutine body that wires the sources of the share view model's two mediators. It adds the apps
 * LiveData of AppsRepository to appsLiveData through ShareItemsObserver and
 * network.connectedLiveData to uriLiveData through ShareFlagObserver; invoke and invokeSuspend do
 * the same two registrations, and create copies both references for a new run.
 */
package app.invite;

import app.ads.CoroutineUtils;
import app.home.AppsRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
public final class ShareRepositoryInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareInviteViewModel repository;
    public final AppsRepository user;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        ShareInviteViewModel repo = this.repository;
        AppsRepository apps = this.user;
        if (completion != null) {
            completion.getContext();
        }
        Unit result = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        repo.appsLiveData.addSource(apps.appsLiveData, new ShareItemsObserver(repo));
        repo.uriLiveData.addSource(repo.network.connectedLiveData, new ShareFlagObserver(repo));
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ShareInviteViewModel repo = this.repository;
        // The sources only deliver while the mediator has an active observer, such as the
        // permanent one PreloadTask adds to uriLiveData.
        repo.appsLiveData.addSource(this.user.appsLiveData, new ShareItemsObserver(repo));
        ShareInviteViewModel shareInviteViewModel = this.repository;
        // Running this body twice on the same view model adds the same source with a new observer,
        // which MediatorLiveData rejects with IllegalArgumentException.
        shareInviteViewModel.uriLiveData.addSource(shareInviteViewModel.network.connectedLiveData, new ShareFlagObserver(shareInviteViewModel));
        return Unit.INSTANCE;
    }

    public ShareRepositoryInit(ShareInviteViewModel repository, AppsRepository user, Continuation<? super ShareRepositoryInit> completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, (Continuation) completion);
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShareRepositoryInit(this.repository, this.user, (Continuation) completion);
    }
}
