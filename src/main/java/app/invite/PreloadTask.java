/*
 * Coroutine body that adds a permanent observer to the share view model's uriLiveData. A runner
 * copies it through create and calls invokeSuspend; invoke does the same directly.
 * ShareUriObserver ignores every value, so the point of the observer is that uriLiveData becomes
 * active, and as a MediatorLiveData it then observes the sources added in ShareRepositoryInit.
 */
package app.invite;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.slider.ShareRepository$preload$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareInviteViewModel repository;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        ShareInviteViewModel repo = this.repository;
        if (completion != null) {
            completion.getContext();
        }
        Unit result = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        repo.uriLiveData.observeForever(ShareUriObserver.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // observeForever needs no lifecycle owner and nothing here removes it, so uriLiveData
        // stays active while the view model lives.
        this.repository.uriLiveData.observeForever(ShareUriObserver.INSTANCE);
        return Unit.INSTANCE;
    }

    public PreloadTask(ShareInviteViewModel repository, Continuation<? super PreloadTask> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreloadTask(this.repository, (Continuation) completion);
    }
}
