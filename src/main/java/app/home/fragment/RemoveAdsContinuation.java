package app.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.CoroutineUtils;
import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Coroutine body for the ad dismissal: resets the start view and empties the ad container. h and l
 * do the same steps, so change both together.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$userConfirmStop$1$2$onClick$listener$1$onDismiss$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveAdsContinuation extends e0.s.q.a.h implements e0.v.b.p {
    public final StartView3 startView;
    public final HomeFragment fragment;

    public RemoveAdsContinuation(StartView3 startView3, HomeFragment homeFragment, e0.s.g<? super RemoveAdsContinuation> gVar) {
        super(2, (e0.s.g) gVar);
        this.startView = startView3;
        this.fragment = homeFragment;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new RemoveAdsContinuation(this.startView, this.fragment, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        e0.s.g gVar = (e0.s.g) obj2;
        StartView3 startView3 = this.startView;
        b0.n.b.v hostFragment = this.fragment;
        if (gVar != null) {
            gVar.getContext();
        }
        e0.o oVar = e0.o.a;
        CoroutineUtils.throwOnFailure(oVar);
        startView3.resetState(true);
        // When M is null the container lookup is skipped and nothing is removed, but the start
        // view has already been reset.
        View view = hostFragment.M;
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.fl_ads));
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.startView.resetState(true);
        View view = this.fragment.M;
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.fl_ads));
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        return e0.o.a;
    }
}
