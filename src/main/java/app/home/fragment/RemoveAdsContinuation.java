/*
 * Coroutine body that runs after a stop-dialog ad is dismissed: it resets the start button, then
 * removes every child of the fl_ads container. VpnDismissListener launches it on the main
 * immediate dispatcher, where these view calls can run. invoke and invokeSuspend perform the same
 * two steps, and both return Unit.INSTANCE.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.CoroutineUtils;
import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$userConfirmStop$1$2$onClick$listener$1$onDismiss$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveAdsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StartView3 startView;
    public final HomeFragment fragment;

    public RemoveAdsContinuation(StartView3 startView3, HomeFragment homeFragment, Continuation<? super RemoveAdsContinuation> gVar) {
        super(2, (Continuation) gVar);
        this.startView = startView3;
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // Each continuation gets its own instance holding the same view and fragment.
        return (Continuation<Unit>) (Continuation) new RemoveAdsContinuation(this.startView, this.fragment, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        StartView3 startView3 = this.startView;
        b0.n.b.v hostFragment = this.fragment;
        if (gVar != null) {
            gVar.getContext();
        }
        Unit oVar = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(oVar);
        // The reset runs first, even when the fragment no longer has a view.
        startView3.resetState();
        View view = hostFragment.getView();
        // A missing view or a missing fl_ads container skips the clearing without error.
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.fl_ads));
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The same order holds here: the button is reset, and then the ad container is emptied.
        this.startView.resetState();
        View view = this.fragment.getView();
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.fl_ads));
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        return Unit.INSTANCE;
    }
}
