/*
 * Coroutine body that shows an InterstitialAdHolder's ad. It registers the holder with the
 * application's lifecycle listeners, calls show on the wrapped ad, marks the holder as shown, then
 * calls onLoaded on each listener from snapshotListeners. invoke and invokeSuspend perform the
 * same steps, and create rebuilds the job for the same holder.
 */
package app.ads;

import android.content.Context;

import app.datasource.AdStateStore;

import com.google.android.gms.ads.ResponseInfo;
import com.miderex.lightsail.AppApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: AdmobMediationInterstitial.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationInterstitial$show$1", f = "AdmobMediationInterstitial.kt", l = {}, m = "invokeSuspend")
public final class ShowInterstitialJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialAdHolder this$0;

    public ShowInterstitialJob(InterstitialAdHolder interstitial, Continuation<? super ShowInterstitialJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = interstitial;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowInterstitialJob(this.this$0, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        InterstitialAdHolder interstitial = this.this$0;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // Registration happens only when AdStateStore's context is the AppApplication; any other
        // context, or null, skips it, and the show still goes ahead.
        Context context = AdStateStore.INSTANCE.getContext();
        AppApplication appApplication = context instanceof AppApplication ? (AppApplication) context : null;
        if (appApplication != null) {
            e0.v.c.j.e(interstitial, "listener");
            // The holder is held through a WeakReference, so the lifecycle list alone does not
            // keep it reachable.
            appApplication.lifecycleListeners.add(new WeakReference(interstitial));
        }
        interstitial.ad.show();
        ResponseInfo responseInfo = interstitial.ad.getResponseInfo();
        if (responseInfo != null) {
            responseInfo.getMediationAdapterClassName();
        }
        AdsRepositoryFactory adsRepositoryFactory = AdsRepository.Companion;
        String str = AdsRepository.TAG;
        // shown is set only after ad.show() has been called and the response info read; the
        // previous value is discarded.
        interstitial.shown.getAndSet(true);
        // Listeners hear onLoaded, not onShown, after the ad has been asked to show.
        for (AdEventListener listener : (ArrayList<AdEventListener>) interstitial.snapshotListeners()) {
            listener.onLoaded();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = AdStateStore.INSTANCE.getContext();
        AppApplication appApplication = context instanceof AppApplication ? (AppApplication) context : null;
        if (appApplication != null) {
            InterstitialAdHolder interstitial = this.this$0;
            e0.v.c.j.e(interstitial, "listener");
            // The holder is held through a WeakReference, so this registration alone does not keep
            // it reachable.
            appApplication.lifecycleListeners.add(new WeakReference(interstitial));
        }
        this.this$0.ad.show();
        ResponseInfo responseInfo = this.this$0.ad.getResponseInfo();
        if (responseInfo != null) {
            responseInfo.getMediationAdapterClassName();
        }
        AdsRepositoryFactory adsRepositoryFactory = AdsRepository.Companion;
        String str = AdsRepository.TAG;
        this.this$0.shown.getAndSet(true);
        Iterator it = this.this$0.snapshotListeners().iterator();
        while (it.hasNext()) {
            ((AdEventListener) it.next()).onLoaded();
        }
        return Unit.INSTANCE;
    }
}
