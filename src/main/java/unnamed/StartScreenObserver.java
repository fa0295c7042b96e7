/*
 * Reacts to a Boolean from a LiveData in one of eight ways, chosen by kind. The kind also fixes
 * the class target must be: ProxyFilterAdapter for 0, HomeFragment for 1 to 4,
 * PremiumServersFragment for 5, WatchVideoAdsFragment for 6 and FeedbackFragment for 7. Most
 * branches change views found through the target fragment, so they need a created view. Several
 * branches first check a tag value and stop at throw null when it is null. A kind above 7 also
 * reaches throw null.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.lightsail.widget.StartView2;

import java.util.Iterator;

import lightsail.vpn.free.proxy.unblock.R;

import ads.ViewIds;
import app.ads.AdsRepository;
import app.filter.adapter.ProxyFilterAdapter;
import app.home.HomeViewModel;
import app.home.repository.VpnRepository;
import app.vpn.share.AppInfo;
import app.home.ui.fragment.ConfirmDialogFactory;
import app.home.ui.fragment.HomeFragment;
import app.home.ui.fragment.LocationOpenListener;
import app.home.ui.fragment.StartViewClickListener;
import app.location.LocationRepository;
import app.location.adapter.PremiumServersAdapter.AdsViewHolder;
import app.location.select.PremiumServersFragment;
import app.location.select.TryBackgroundSelectAltListener;
import app.location.select.TryBackgroundSelectListener;
import app.location.select.TryBackgroundTintListener;
import app.location.select.TryTransitionListener;
import app.location.select.WatchVideoAdsFragment;
import app.entercode.ui.FeedbackFragment;
import w0.e.b.b.d.n.f;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ads.CoroutineUtils;
import androidx.lifecycle.Observer;

// Observer whose reaction to a new value is selected by kind.
public final class StartScreenObserver<T> implements Observer {
    /**
     * Must agree with the class of target; a mismatch fails with ClassCastException on the first
     * cast.
     */
    public final int kind;
    public final Object target;

    public StartScreenObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Stays null and serves as the text at 415 when the fragment has no context.
                CharSequence charSequence = null;
                if (i == 2) {
                    Boolean bool = (Boolean) obj;
                    // Acts only on a true value while an interstitial ad is available; null and
                    // false are ignored.
                    if (!f.a((Object) bool, (Object) false) && bool != null && AdsRepository.Companion.getInstance().hasInterstitialAd()) {
                        HomeViewModel adController = ((HomeFragment) this.target).getViewModel();
                        ((HomeFragment) this.target).i();
                        // The previous flag is read before it is forced to true, so loadAds runs
                        // only if the flag was already set. For example, the first true value
                        // finds false and skips loading, and a second finds true and loads.
                        boolean isRewarded = adController.adShowing.get();
                        adController.adShowing.set(true);
                        if (isRewarded) {
                            adController.adsRepository.loadAds();
                        }
                    }
                } else if (i != 3) {
                    if (i == 4) {
                        Boolean bool2 = (Boolean) obj;
                        // A null tag stops this branch at throw null before any view is touched.
                        if (((HomeFragment) this.target).tag == null) {
                            f.c("tag");
                            throw null;
                        }
                        // Uses the Android View constants: true hides the label with INVISIBLE
                        // (4), and false shows it with VISIBLE (0). A null value leaves it as it
                        // is.
                        if (f.a((Object) bool2, (Object) Boolean.valueOf(true))) {
                            TextView textView = (TextView) ((HomeFragment) this.target).requireView().findViewById(ViewIds.tv_network_unavailable);
                            f.a(textView, "tv_network_unavailable");
                            textView.setVisibility(4);
                        } else if (f.a((Object) bool2, (Object) false)) {
                            TextView textView2 = (TextView) ((HomeFragment) this.target).requireView().findViewById(ViewIds.tv_network_unavailable);
                            f.a(textView2, "tv_network_unavailable");
                            textView2.setVisibility(0);
                        }
                    } else if (i == 5) {
                        Boolean bool3 = (Boolean) obj;
                        PremiumServersFragment premiumServersFragment = (PremiumServersFragment) this.target;
                        // As in kind 4, a null class name stops the branch before the list is
                        // read.
                        if (premiumServersFragment.getClassName() == null) {
                            f.c("tag");
                            throw null;
                        }
                        if (premiumServersFragment.getAdapter$app() != null) {
                            RecyclerView recyclerView = (RecyclerView) premiumServersFragment.requireView().findViewById(ViewIds.rv_select_location);
                            f.a(recyclerView, "rv_select_location");
                            f.a((Object) bool3, "it");
                            boolean booleanValue = bool3.booleanValue();
                            // Every attached ad row gets the new state; other holders are skipped.
                            Iterator it = RangesKt.until(0, recyclerView.getChildCount()).iterator();
                            while (it.hasNext()) {
                                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(((IntIterator) it).nextInt()));
                                Object obj2 = null;
                                if (childViewHolder instanceof AdsViewHolder) {
                                    obj2 = childViewHolder;
                                }
                                AdsViewHolder adsViewHolder = (AdsViewHolder) obj2;
                                if (adsViewHolder != null) {
                                    adsViewHolder.updateAdsState(booleanValue);
                                }
                            }
                        }
                    } else if (i == 6) {
                        Boolean bool4 = (Boolean) obj;
                        if (WatchVideoAdsFragment.Companion.getTAG() == null) {
                            f.c("tag");
                            throw null;
                        }
                        WatchVideoAdsFragment watchVideoAdsFragment = (WatchVideoAdsFragment) this.target;
                        f.a((Object) bool4, "it");
                        boolean booleanValue2 = bool4.booleanValue();
                        // rewardGranted is read before it is overwritten at 397, so the animation
                        // runs only on a true that follows a non-granted state. For example, false
                        // then true animates, while a second true takes the text branch.
                        if (booleanValue2) {
                            if (!watchVideoAdsFragment.getRewardGranted()) {
                                // Runs a 200 ms colour animation between the two parsed colours
                                // and keeps it on the fragment through setTryAnimator.
                                ValueAnimator ofArgb = ObjectAnimator.ofArgb(new int[]{Color.parseColor("#FF5783A5"), Color.parseColor("#FFFFAE21")});
                                ofArgb.addUpdateListener(new TryBackgroundTintListener(watchVideoAdsFragment, booleanValue2));
                                f.a(ofArgb, "it");
                                ofArgb.setDuration(200);
                                ofArgb.start();
                                ofArgb.addListener(new TryBackgroundSelectListener(watchVideoAdsFragment, booleanValue2));
                                watchVideoAdsFragment.setTryAnimator(ofArgb);
                                // Runs a second 0 to 1 animation over 400 ms, and the listener
                                // maps its fraction through ArgbEvaluator between the same two
                                // colours.
                                ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
                                ofFloat.addUpdateListener(new TryTransitionListener(new ArgbEvaluator(), Color.parseColor("#FF5783A5"), Color.parseColor("#FFFFAE21"), watchVideoAdsFragment, booleanValue2));
                                f.a(ofFloat, "it");
                                ofFloat.setDuration(400);
                                ofFloat.start();
                                ofFloat.addListener(new TryBackgroundSelectAltListener(watchVideoAdsFragment, booleanValue2));
                                watchVideoAdsFragment.setBackgroundAnimator(ofFloat);
                            } else {
                                TextView textView3 = (TextView) watchVideoAdsFragment.findCachedView(ViewIds.tv_try);
                                f.a(textView3, "tv_try");
                                Context context = watchVideoAdsFragment.getContext();
                                // Without a context, the text is set to null.
                                textView3.setText(context != null ? context.getString(R.string.select_location_ads_ok) : null);
                                ((ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_watch_video)).setColorFilter(Color.parseColor("#ffffff"));
                            }
                            watchVideoAdsFragment.setRewardGranted(booleanValue2);
                            ImageView imageView = (ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background);
                            f.a(imageView, "iv_try_background");
                            // The background is deselected when access is granted, and the false
                            // branch selects it.
                            imageView.setSelected(!booleanValue2);
                            ((TextView) watchVideoAdsFragment.findCachedView(ViewIds.tv_try)).setTextColor(Color.parseColor("#ffffff"));
                            ImageView imageView2 = (ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background);
                            f.a(imageView2, "iv_try_background");
                            Drawable background = imageView2.getBackground();
                            if (background != null) {
                                background.setTint(Color.parseColor("#FFFFAE21"));
                            }
                            ((ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background)).setOnClickListener(new ClickDispatcher(18, watchVideoAdsFragment));
                        } else {
                            // Undoes the granted state: grey text and icon, the preparing message,
                            // the other tint, a selected background and no click handler on the
                            // background.
                            watchVideoAdsFragment.setRewardGranted(booleanValue2);
                            ((TextView) watchVideoAdsFragment.findCachedView(ViewIds.tv_try)).setTextColor(Color.parseColor("#A5B7C7"));
                            TextView textView4 = (TextView) watchVideoAdsFragment.findCachedView(ViewIds.tv_try);
                            f.a(textView4, "tv_try");
                            Context context2 = watchVideoAdsFragment.getContext();
                            textView4.setText(context2 != null ? context2.getString(R.string.select_location_preparing_ads) : charSequence);
                            ImageView imageView3 = (ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background);
                            f.a(imageView3, "iv_try_background");
                            Drawable background2 = imageView3.getBackground();
                            if (background2 != null) {
                                background2.setTint(Color.parseColor("#5783A5"));
                            }
                            ImageView imageView4 = (ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background);
                            f.a(imageView4, "iv_try_background");
                            imageView4.setSelected(!booleanValue2);
                            ((ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_watch_video)).setColorFilter(Color.parseColor("#A5B7C7"));
                            ((ImageView) watchVideoAdsFragment.findCachedView(ViewIds.iv_try_background)).setOnClickListener(null);
                        }
                    } else if (i == 7) {
                        Boolean bool5 = (Boolean) obj;
                        TextView textView5 = (TextView) ((FeedbackFragment) this.target).requireView().findViewById(ViewIds.tv_submit);
                        f.a(textView5, "tv_submit");
                        f.a((Object) bool5, "it");
                        // A null value fails when unboxed here.
                        textView5.setEnabled(bool5.booleanValue());
                    } else {
                        throw null;
                    }
                } else {
                    // Kind 3: true resumes the connect view's animators, and false pauses them.
                    Boolean bool6 = (Boolean) obj;
                    f.a((Object) bool6, "it");
                    if (bool6.booleanValue()) {
                        StartView2 startView2 = (StartView2) ((HomeFragment) this.target).requireView().findViewById(ViewIds.sv_connect);
                        startView2.resumeAnimators();
                    } else {
                        StartView2 startView22 = (StartView2) ((HomeFragment) this.target).requireView().findViewById(ViewIds.sv_connect);
                        startView22.pauseAnimators();
                    }
                }
            } else {
                // Kind 1 reacts only to true; false leaves everything unchanged.
                Boolean bool7 = (Boolean) obj;
                if (((HomeFragment) this.target).tag == null) {
                    f.c("tag");
                    throw null;
                }
                f.a((Object) bool7, "it");
                if (bool7.booleanValue()) {
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    StartView2 startView23 = (StartView2) homeFragment.requireView().findViewById(ViewIds.sv_connect);
                    f.a(startView23, "sv_connect");
                    // The dialog is skipped while the fragment reports itself paused, but the
                    // error flag below is still reset.
                    if (!homeFragment.isPaused.get()) {
                        // runBlocking holds the calling thread until shouldRefresh completes. The
                        // result is passed negated to the dialog and unchanged to the click
                        // listener.
                        boolean hasPermission = CoroutineUtils.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> LocationRepository.Companion.getInstance().shouldRefresh(continuation));
                        new ConfirmDialogFactory().createPremiumDialog(!hasPermission, new StartViewClickListener(homeFragment, hasPermission, startView23), new LocationOpenListener(homeFragment))
                                .show(homeFragment.h(), "PremiumServerDialog");
                    }
                    // setValue on a LiveData must run on the main thread. StartViewRunnable mode 0
                    // sets this same LiveData to true.
                    VpnRepository.Companion.getInstance().getVpnErrorLiveData().setValue(false);
                }
            }
        } else {
            // Kind 0: a null value fails when unboxed by the negation below.
            Boolean bool8 = (Boolean) obj;
            Iterator<AppInfo> it2 = ((ProxyFilterAdapter) this.target).apps.iterator();
            while (it2.hasNext()) {
                // Each app's flag is set to the opposite of the value, so true marks every app as
                // using the proxy.
                it2.next().setNotUsingProxy(!bool8);
            }
            ((ProxyFilterAdapter) this.target).notifyDataSetChanged();
        }
    }
}
