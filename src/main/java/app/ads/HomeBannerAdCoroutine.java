/*
 * Shows a home banner ad in a given container, reports the attempt and returns whether an ad was
 * available. invoke builds a fresh instance from the captured fields and runs invokeSuspend
 * directly. That body registers the event listener and shows the ad, then makes sure the shared
 * SessionController exists. It reports the position with the ad's weight, unit id and status, and
 * records the outcome in shownFlag.
 */
package app.ads;

import android.view.ViewGroup;

import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showHomeBannerAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class HomeBannerAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdInstance ad;
    public final AdEventAdapter listener;
    public final ViewGroup container;
    public final int position;
    // Set on each run to whether ad was non-null; since it is a Ref, any holder of the same
    // reference sees the value.
    public final Ref.BooleanRef shownFlag;

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completionArg;
        return new HomeBannerAdCoroutine(this.ad, this.listener, this.container, this.position, this.shownFlag, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        Integer num;
        Integer status;
        CoroutineUtils.throwOnFailure(result);
        AdInstance adInstance = this.ad;
        // The listener is attached before showDefault, so events fired while the ad is showing
        // reach it; a null ad skips both steps.
        if (adInstance != null) {
            adInstance.addListener(this.listener);
        }
        AdInstance adInstance2 = this.ad;
        if (adInstance2 != null) {
            AdHelper.showDefault$default(adInstance2, this.container, this.position, null, null, true, false, 44, null);
        }
        // Lazily create the shared session controller
        if (SessionController.instance == null) {
            // Double-checked: the second null test inside the lock stops two threads that both saw
            // null from each building a SessionController.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository networkCompanion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController instance = SessionController.instance;
        e0.v.c.j.c(instance);
        int i = this.position;
        AdInstance adInstance3 = this.ad;
        // With no ad, the report carries -1 for weight, null for unit id and 1 for status; for
        // example, position 3 with no ad reports (3, -1, null, 1).
        if (adInstance3 == null) {
            num = new Integer(-1);
        } else {
            num = new Integer(adInstance3.getWeight());
        }
        AdInstance adInstance4 = this.ad;
        if (adInstance4 == null) {
            str = null;
        } else {
            str = adInstance4.getAdUnitId();
        }
        AdInstance adInstance5 = this.ad;
        if (adInstance5 == null) {
            status = new Integer(1);
        } else {
            status = new Integer(adInstance5.getStatus());
        }
        instance.reportConnectionEvent(i, num, str, status);
        // The flag and the returned Boolean agree: true exactly when ad is non-null, regardless of
        // how showDefault went.
        this.shownFlag.element = this.ad != null;
        return new Boolean(this.shownFlag.element);
    }

    public HomeBannerAdCoroutine(AdInstance adInstance, AdEventAdapter adEventAdapter, ViewGroup viewGroup, int i, Ref.BooleanRef shownFlag, Continuation<? super HomeBannerAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.ad = adInstance;
        this.listener = adEventAdapter;
        this.container = viewGroup;
        this.position = i;
        this.shownFlag = shownFlag;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance bound to the given continuation; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new HomeBannerAdCoroutine(this.ad, this.listener, this.container, this.position, this.shownFlag, (Continuation) continuation);
    }
}
