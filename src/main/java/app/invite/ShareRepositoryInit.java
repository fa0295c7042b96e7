package app.invite;

import app.ads.CoroutineUtils;
import app.home.AppsRepository;

/**
 * Pairs appsLiveData with installedAppsLiveData through ShareItemsObserver. Pairs uriLiveData with
 * the connectivity flag through ShareFlagObserver.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.slider.ShareRepository$1", f = "ShareRepository.kt", l = {}, m = "invokeSuspend")
public final class ShareRepositoryInit extends e0.s.q.a.h implements e0.v.b.p {
    public final ShareInviteViewModel repository;
    public final AppsRepository user;

    // Does the same work as l; both must register the same pairs.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        ShareInviteViewModel repo = this.repository;
        AppsRepository apps = this.user;
        if (completion != null) {
            completion.getContext();
        }
        e0.o result = e0.o.a;
        CoroutineUtils.throwOnFailure(result);
        // Each observer is given repo itself, so its results land on the singleton's live data.
        repo.appsLiveData.l(apps.installedAppsLiveData, new ShareItemsObserver(repo));
        repo.uriLiveData.l(repo.network.connectedLiveData, new ShareFlagObserver(repo));
        return result;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ShareInviteViewModel repo = this.repository;
        repo.appsLiveData.l(this.user.installedAppsLiveData, new ShareItemsObserver(repo));
        ShareInviteViewModel shareInviteViewModel = this.repository;
        shareInviteViewModel.uriLiveData.l(shareInviteViewModel.network.connectedLiveData, new ShareFlagObserver(shareInviteViewModel));
        return e0.o.a;
    }

    public ShareRepositoryInit(ShareInviteViewModel repository, AppsRepository user, e0.s.g<? super ShareRepositoryInit> completion) {
        super(2, (e0.s.g) completion);
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new ShareRepositoryInit(this.repository, this.user, (e0.s.g) completion);
    }
}
