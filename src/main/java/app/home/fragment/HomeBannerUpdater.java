/*
 * Coroutine body that refreshes the home screen ad after the loaded ad has been clicked. It acts
 * only when the app is in the foreground, the fragment's activity class name equals
 * AppApplication.processName, and the home bottom sheet is not collapsed. In that case it empties
 * the ad container, clears the repository's loaded ad if the container is left with no children,
 * and asks the repository to load ads again. create builds a fresh instance bound to the same
 * fragment, and invoke runs that instance with Unit.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import app.ads.AdInstance;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;
import app.ads.KotlinUtils;
import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.widget.BottomSheetLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import lightsail.vpn.free.proxy.unblock.R;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$updateHomeBanner$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeBannerUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;
    public HomeBannerUpdater(HomeFragment fragment, kotlin.coroutines.Continuation<? super HomeBannerUpdater> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }
    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke runs a new instance built by create, not this one, so each call gets its own
        // continuation; the result of invokeSuspend is ignored and Unit is returned.
        HomeBannerUpdater updater = (HomeBannerUpdater) create((CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
    @Override 
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
      Continuation<Unit> updater = (Continuation<Unit>) (Continuation) new HomeBannerUpdater(fragment, (kotlin.coroutines.Continuation<? super HomeBannerUpdater>) completion);
      return updater;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        KotlinUtils.throwOnFailure(result);
        AdsRepositoryFactory factory = AdsRepository.Companion;
        AdInstance result1 = factory.getRepository().loadedAd.getValue();
        // A null loaded ad counts as not clicked, so nothing happens until an ad exists and
        // reports a click.
        if (result1 == null ? false : result1.isClicked()) {

          if (AppApplication.isForeground) {
            FragmentActivity activity = fragment.getActivity();
            Class stringC = activity == null ? null : activity.getClass();
            String procName = stringC == null ? null : stringC.getName();
            // Any null along the activity, class, name chain yields false, so a detached fragment
            // skips the refresh.
            boolean sameProcess = procName == null ? false : procName.equals(AppApplication.processName);
            if (sameProcess) {
                View bottomSheet = fragment.getView();
                BottomSheetLayout bsl = bottomSheet == null ? null : (BottomSheetLayout) bottomSheet.findViewById(R.id.bsl_home_bottom_sheet);
                // A missing root view or bottom sheet is treated like a collapsed sheet and skips
                // the refresh.
                boolean not_collapsed = bsl == null ? false : !bsl.isCollapsed();
                if (not_collapsed) {
                    View flAds = fragment.getView();
                    FrameLayout adContainer = flAds == null ? null : (FrameLayout) flAds.findViewById(R.id.fl_ads);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    View flAds1 = fragment.getView();
                    FrameLayout adContainer2 = flAds1 == null ? null : (FrameLayout) flAds1.findViewById(R.id.fl_ads);
                    // The container is looked up again after clearing. The loaded ad is reset only
                    // when the container exists and now has zero children; if the container is
                    // missing, the loaded ad stays in place.
                    boolean shouldSet = adContainer2 == null ? false : adContainer2.getChildCount() == 0;
                    if (shouldSet) {
                        factory.getRepository().loadedAd.setValue(null);
                    }
                    // Reloading runs whenever the sheet is expanded, whether or not the loaded ad
                    // was reset just above.
                    factory.getRepository().autoLoadAds();
                }
            }
          }
        }
        return Unit.INSTANCE;
    }
}
