/*
 * Coroutine body for a show step on a HarbourInterstitialAd: it refreshes the ad's entity, sets
 * its busy flag, then calls onLoaded on each listener in the list returned by copyListeners.
 * create builds a fresh instance bound to the same ad for each launch, and invoke creates one and
 * runs its body straight through, since nothing in the body takes a continuation and so it never
 * suspends.
 */
package app.ads;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourInterstitial$show$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class HarbourInterstitialShowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarbourInterstitialAd interstitial;

    public HarbourInterstitialShowAction(HarbourInterstitialAd harbourInterstitialAd, Continuation<? super HarbourInterstitialShowAction> completion) {
        super(2, (Continuation) completion);
        this.interstitial = harbourInterstitialAd;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HarbourInterstitialShowAction(this.interstitial, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((HarbourInterstitialShowAction) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        HarbourInterstitialAd interstitialAd = this.interstitial;
        int marker = HarbourInterstitialAd.MARKER;
        interstitialAd.refreshEntity();
        // The previous value returned by getAndSet is discarded, so busy ends up true whether or
        // not it already was.
        this.interstitial.busy.getAndSet(true);
        // Listeners are notified in the order of the list copyListeners returns, after the entity
        // refresh and the busy flag, so they see both.
        Iterator<AdEventListener> it = this.interstitial.copyListeners().iterator();
        while (it.hasNext()) {
            it.next().onLoaded();
        }
        return Unit.INSTANCE;
    }
}
