package app.invite;

import app.ads.CoroutineUtils;

/**
 * Gives uriLiveData the shared no-op ShareUriObserver; the same INSTANCE is passed on every run.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.slider.ShareRepository$preload$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadTask extends e0.s.q.a.h implements e0.v.b.p {
    public final ShareInviteViewModel repository;

    // Does the same work as l, so keep the two in step.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        ShareInviteViewModel repo = this.repository;
        if (completion != null) {
            completion.getContext();
        }
        e0.o result = e0.o.a;
        CoroutineUtils.throwOnFailure(result);
        repo.uriLiveData.f(ShareUriObserver.INSTANCE);
        return result;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.repository.uriLiveData.f(ShareUriObserver.INSTANCE);
        return e0.o.a;
    }

    public PreloadTask(ShareInviteViewModel repository, e0.s.g<? super PreloadTask> completion) {
        super(2, (e0.s.g) completion);
        this.repository = repository;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new PreloadTask(this.repository, (e0.s.g) completion);
    }
}
