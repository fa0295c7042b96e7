/*
 * Coroutine body that decides which ad type value adTypeLive receives for the native placeholder.
 * It looks up a loaded ad in the repository and makes sure VpnController exists. It gives -1 when
 * the VPN is down or no usable ad is found, and 4 for an ad of priority 0 or 1 whose ad object is
 * present. invoke runs a fresh copy synchronously and returns Unit whatever the body produced.
 */
package app.ads;

import app.home.VpnController;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$toastNativeAdsPlaceHolder$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ToastNativeAdsPlaceHolderContinuation extends SuspendLambda implements Function2<Object, Object, Object>  {
    
    public final AdsRepository repository;
    
    public ToastNativeAdsPlaceHolderContinuation(AdsRepository repository, Continuation<? super ToastNativeAdsPlaceHolderContinuation> completion){
        super(2, (Continuation) completion);
        this.repository = repository;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion){
        return (Continuation<Unit>) (Continuation) new ToastNativeAdsPlaceHolderContinuation(repository, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object scope, Object cont){
        CoroutineScope dataScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) cont;
        ToastNativeAdsPlaceHolderContinuation instance = new ToastNativeAdsPlaceHolderContinuation(repository, completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        CoroutineUtils.throwOnFailure(value);
        AdsRepository repo = repository;
        int videoFlag = 0;
        // The lookup runs before the VPN check, so it happens even when a disconnected VPN then
        // makes its result irrelevant.
        AdInstance loadedAd = AdsRepository.findLoadedAdDefaulted(repo, false, false, 2);
        VpnController instance = VpnController.instance;
        // VpnController is built lazily under a class lock and checked again inside it, so only
        // one instance is created.
        if (instance == null) {
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpn = VpnController.instance;
        e0.v.c.j.c(vpn);
        if (!vpn.isVpnConnected()) {
            repo.adTypeLive.j(new Integer(-1));
        } else if ((loadedAd == null || loadedAd.getPriority() != 0 ? null : 1) != null && loadedAd.getAd() != null) {
            // The preceding conditional is non-null only when loadedAd exists and its priority is
            // 0, and getAd() must also be non-null. Example: an ad with priority 1 skips this
            // branch and is tested by the next one.
            Object candidate = loadedAd.getAd();
            NativeAd nativeAd = null;
            Object nativeHolder = null;
            // Ad objects that are not a Google NativeAd skip the video check and leave videoFlag
            // at 0.
            if (candidate instanceof NativeAd) {
                nativeAd = (NativeAd) candidate;
                nativeHolder = nativeAd;
            }
            if (nativeHolder != null) {
                MediaContent mediaContent = nativeAd.getMediaContent();
                if (mediaContent != null && mediaContent.hasVideoContent()) {
                    videoFlag = 1;
                }
            }
            repo.adTypeLive.j(videoFlag != 0 ? new Integer(4) : new Integer(4));
        } else if ((loadedAd == null || loadedAd.getPriority() != 1 ? null : 1) != null && loadedAd.getAd() != null) {
            Object candidate = loadedAd.getAd();
            com.facebook.ads.NativeAd facebookAd;
            if (candidate instanceof com.facebook.ads.NativeAd) {
                facebookAd = (com.facebook.ads.NativeAd) candidate;
            } else {
                facebookAd = null;
            }
            // An ad object that is not a Facebook native ad compares as null against VIDEO, so
            // videoType stays 0.
            int videoType = (facebookAd != null ? facebookAd.getAdCreativeType() : null) == com.facebook.ads.NativeAd.AdCreativeType.VIDEO ? 1 : 0;
            repo.adTypeLive.j(videoType != 0 ? new Integer(4) : new Integer(4));
        } else {
            // Reached with a connected VPN when no ad was found, when its priority is neither 0
            // nor 1, or when it has no ad object.
            repo.adTypeLive.j(new Integer(-1));
        }
        return Unit.INSTANCE;
    }
}
