/*
 * Runs the lucky-spin screen. It inflates fragment_lucky_spin, and when i() is non-null it wires
 * the premium-server title, the watch-video button's press animations and the prepare-video text,
 * and starts an endless pulse animation. In every case it observes view-model, giveaway-repository
 * and its own rewardCount LiveData through small observer classes that call back into its public
 * fields and methods. Shared state includes watchEnabled, resumed, pulseAnimator and videoJob; O()
 * and V() cancel the animator and job and reset the views. A rewarded-ad listener turns an earned
 * reward into a true showAd value.
 */
package app.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.RewardedAdListener;
import app.analysis.AnalyticsLogger;
import app.home.GiveawayRepository;

import app.home.VpnController;
import app.ui.BaseFragment;
import app.proxy.util.AppUtils;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.Job;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

public final class LuckyFragment extends BaseFragment {
    public static final LuckyFragment instance = null;
    /**
     * The endless pulse started in d0, kept so that O() can cancel it.
     */
    public ValueAnimator pulseAnimator;
    public boolean shouldCheckPremium;
    /**
     * O() and V() cancel this job when it is set.
     */
    public Job videoJob;
    public final RewardedAdListener rewardListener;
    public int pendingSpins;
    public final Lazy viewModel;
    public final MutableLiveData<Integer> rewardCount;
    /**
     * Built in d0 from the chances description text. SpinAnimatorListener runs it once the
     * scale-down press animation ends.
     */
    public Function1<? super Continuation<? super Unit>, ? extends Object> chancesDescriptionAction;
    /**
     * Starts true. resetWatchVideoScale clears it, and WatchVideoObserver2 sets it to the
     * giveaway-done value.
     */
    public AtomicBoolean watchEnabled;
    /**
     * Set to true by a0 and to false by Z, starting false.
     */
    public AtomicBoolean resumed;
    /**
     * Keys are the first element of each pair and values run from 0 to 7. For example, key 100
     * maps to 3 and key 0 maps to 2.
     */
    public HashMap<Integer, Integer> chanceWeights;

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        e0.v.c.j.e(view, "view");
        AdsRepository.Companion companion = AdsRepository.Companion;
        companion.getInstance().loadAds();
        if (i() != null) {
            TextView tvServer = (TextView) (M == null ? null : M.findViewById(R.id.tv_premium_server));
            // Shows a zero elapsed time until the premium-time observer delivers a real value.
            if (tvServer != null) tvServer.setText(AppUtils.instance.formatElapsed(0L));
            getViewModel().premiumServer.getPremiumTime().observe(y(), new PremiumServerObserver(this));
            ImageView ivTitleSpin = (ImageView) (M == null ? null : M.findViewById(R.id.iv_premium_server_title));
            if (ivTitleSpin != null) ivTitleSpin.setOnClickListener(new ViewCoroutineClickListener(this));
            ImageView ivPremiumTitle = (ImageView) (M == null ? null : M.findViewById(R.id.iv_premium_server_title));
            if (ivPremiumTitle != null) ivPremiumTitle.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
            String text = w(R.string.lucky_spin_button_chances);
            e0.v.c.j.d(text, "getString(R.string.lucky_spin_button_chances)");
            CoroutineUtils.launch(b0.i.b.k.J(getViewModel()), null, 0, new LuckySpinChanceCoroutine(text, LuckyFragment.this, null), 3, null);
            String s2 = w(R.string.lucky_spin_button_chances_desc);
            e0.v.c.j.d(s2, "getString(R.string.lucky_spin_button_chances_desc)");
            // Stored here rather than run now: the scale-down animator's listener invokes it when
            // a press ends.
            chancesDescriptionAction = new SpinRotateCoroutine(LuckyFragment.this, s2, null);
            View viewWatchGo = M == null ? null : M.findViewById(R.id.iv_watch_video_go);
            e0.v.c.j.d(viewWatchGo, "iv_watch_video_go");
            Function1 clickAction = chancesDescriptionAction;
            // Press feedback grows the button from 1.0 to 1.17 over 80 ms. scaleDown returns it to
            // 1.0 over 100 ms and then triggers the click action. animUpResume makes the same
            // return but has no end listener, so it triggers nothing.
            ValueAnimator scaleUp = ObjectAnimator.ofFloat(1.0f, 1.17f).setDuration(80L);
            scaleUp.addUpdateListener(new ViewScaleUpdateListener(viewWatchGo));
            ValueAnimator scaleDown = ObjectAnimator.ofFloat(1.17f, 1.0f).setDuration(100L);
            scaleDown.addUpdateListener(new ScaleUpdateListener(viewWatchGo));
            e0.v.c.j.d(scaleDown, "it");
            scaleDown.addListener(new SpinAnimatorListener(LuckyFragment.this, clickAction));
            ValueAnimator animUpResume = ObjectAnimator.ofFloat(1.17f, 1.0f).setDuration(100L);
            animUpResume.addUpdateListener(new ViewScaleListener(viewWatchGo));
            // Despite the name, this is the platform's scaled touch slop in pixels, not a time.
            int delay = ViewConfiguration.get(i()).getScaledTouchSlop();
            // These Ref holders let SwipeTouchListener keep positions and a start time from one
            // touch event to the next.
            Ref.FloatRef resetX = new Ref.FloatRef();
            Ref.FloatRef resetY = new Ref.FloatRef();
            Ref.FloatRef checkX = new Ref.FloatRef();
            checkX.element = resetX.element;
            Ref.FloatRef checkY = new Ref.FloatRef();
            checkY.element = resetY.element;
            Ref.LongRef startTime = new Ref.LongRef();
            SwipeTouchListener touchListener = new SwipeTouchListener(startTime, checkX, checkY, scaleUp, resetX, resetY, delay, animUpResume, scaleDown);
            viewWatchGo.setOnTouchListener(touchListener);
            TextView tvPrepareVideo = (TextView) (M == null ? null : M.findViewById(R.id.tv_prepare_video));
            if (tvPrepareVideo != null) tvPrepareVideo.setOnClickListener(new LotteryClickListener(LuckyFragment.this));
            // A linear pulse that takes 2000 ms per cycle and restarts from 0 forever. Its update
            // listener tracks step, which starts at -1, and startX across frames.
            ValueAnimator pulse = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(2000L);
            pulse.setRepeatMode(ValueAnimator.RESTART);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setInterpolator(new LinearInterpolator());
            Ref.IntRef step = new Ref.IntRef();
            step.element = -1;
            Ref.IntRef startX = new Ref.IntRef();
            float scale = 25.714285f;
            pulse.addUpdateListener(new LuckySpinAnimatorUpdateListener(step, startX, LuckyFragment.this, scale));
            pulse.start();
            pulseAnimator = pulse;
            // Runs only when shouldCheckPremium is set and the VPN controller reports a
            // connection; SpinDelayCoroutine is then launched.
            if (shouldCheckPremium) {
                // Creates the shared VpnController lazily. The re-check inside the class lock
                // stops a second instance when two threads pass the outer null check together.
                if (VpnController.instance == null) {
                    synchronized (VpnController.class) {
                        if (VpnController.instance == null) {
                            VpnController.instance = new VpnController(null);
                        }
                    }
                }
                VpnController controller = VpnController.instance;
                e0.v.c.j.c(controller);
                if (controller.isVpnConnected()) {
                    CoroutineUtils.launch(b0.i.b.k.J(getViewModel()), null, 0, new SpinDelayCoroutine(LuckyFragment.this, null), 3, null);
                }
            }
        }
        // showAd is set to true by the reward listener's onAdClosed, and RewardedAdObserver reacts
        // to it.
        getViewModel().showAd.observe(y(), new RewardedAdObserver(LuckyFragment.this));
        getViewModel().realPremium.observe(y(), new LuckySpinObserver(LuckyFragment.this));
        GiveawayRepository.Companion companion3 = GiveawayRepository.Companion;
        GiveawayRepository.getInstance().getGiveawayProgress().observe(y(), new LuckySpinChanceObserver(LuckyFragment.this));
        // rewardCount is this fragment's own LiveData, observed like the repository sources.
        rewardCount.observe(y(), new RewardResultObserver(LuckyFragment.this));
        GiveawayRepository.getInstance().getSecondsLeft().observe(y(), new WatchVideoObserver(LuckyFragment.this));
        // WatchVideoObserver2 sets watchEnabled from the giveaway-done value.
        GiveawayRepository.getInstance().getGiveawayDone().observe(y(), new WatchVideoObserver2(LuckyFragment.this));
    }

    /**
     * Turns watchEnabled off and returns the watch-video image and label to scale 1.0, undoing a
     * press animation left part-way. Each view is looked up again and skipped when it is absent.
     */
    public final void resetWatchVideoScale() {
        watchEnabled.set(false);
        ImageView ivGoWatchVideo = (ImageView) (M == null ? null : M.findViewById(R.id.iv_watch_video_go));
        if (ivGoWatchVideo != null) ivGoWatchVideo.setScaleX(1.0f);
        ImageView ivGoWatchVideo2 = (ImageView) (M == null ? null : M.findViewById(R.id.iv_watch_video_go));
        if (ivGoWatchVideo2 != null) ivGoWatchVideo2.setScaleY(1.0f);
        TextView tvGoWatchVideo = (TextView) (M == null ? null : M.findViewById(R.id.tv_watch_video_go));
        if (tvGoWatchVideo != null) tvGoWatchVideo.setScaleX(1.0f);
        TextView tvGoWatchVideo2 = (TextView) (M == null ? null : M.findViewById(R.id.tv_watch_video_go));
        if (tvGoWatchVideo2 != null) tvGoWatchVideo2.setScaleY(1.0f);
    }

    public LuckyFragment() {
        // Supplies the fragment's view model factory to the lazy view model lookup below.
        final class OwnerProvider extends Lambda implements Function0
        {
            @Override
            public Object invoke() {
                BaseFragment fragment = LuckyFragment.this;
                LuckyFragment companion = instance;
                return fragment.getViewModelFactory();
            }

            public OwnerProvider() {
                super(0);
            }
        }
        OwnerProvider provider = new OwnerProvider();
        // Lazy: the LuckySpinViewModel is built on the first getViewModel call, from
        // ViewModelStoreProvider(11, this) and the factory that OwnerProvider returns.
        viewModel = b0.i.b.k.y(this, Reflection.getOrCreateKotlinClass(LuckySpinViewModel.class), new ViewModelStoreProvider(11, this), provider);
        // earned is set by onUserEarnedReward and consumed in onAdClosed, so showAd is posted at
        // most once per earned reward.
        rewardListener = new RewardedAdListener() {
            public boolean earned;

            @Override
            public void onAdOpened() {
                // The event is logged each time the ad opens, before any reward is earned.
                String TAG = LuckyFragment.this.tag;
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                analyticsLogger.logBundleEvent("reward_earn", bundle);
            }

            @Override
            public void onAdFailed(int errorCode) {
                String TAG = LuckyFragment.this.tag;
            }

            @Override
            public void onAdClosed() {
                LuckyFragment fragment = LuckyFragment.this;
                String TAG = fragment.tag;
                // Nothing is posted when the ad closes without an earned reward. setValue is used
                // here, so this callback must run on the main thread.
                if (earned) {
                    earned = false;
                    LuckyFragment companion = instance;
                    fragment.getViewModel().showAd.setValue(Boolean.TRUE);
                }
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                e0.v.c.j.e(rewardItem, "var1");
                String TAG = LuckyFragment.this.tag;
                earned = true;
            }
        };
        Pair[] chanceWeights1 = {
                new Pair(30, 0),
                new Pair(50, 1),
                new Pair(0, 2),
                new Pair(100, 3),
                new Pair(10, 4),
                new Pair(20, 5),
                new Pair(15, 6),
                new Pair(5, 7),
        };
        // hashMapOf keys each entry by the pair's first element, so a repeated first element would
        // overwrite an earlier entry. All eight keys here are different.
        chanceWeights = MapsKt.hashMapOf(chanceWeights1);
        rewardCount = new MutableLiveData<>();
        // The watch button starts enabled and resumed starts false.
        watchEnabled = new AtomicBoolean(true);
        resumed = new AtomicBoolean(false);
    }

    @Override
    public void Z() {
        K = true;
        // Clears resumed, which a0 sets again.
        resumed.getAndSet(false);
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0.v.c.j.e(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_lucky_spin, container, false);
    }

    /**
     * Resolves the lazy view model on the first call; later calls return the same instance.
     */
    public final LuckySpinViewModel getViewModel() {
        return (LuckySpinViewModel) viewModel.getValue();
    }

    @Override
    public void a0(Bundle outState) {
        e0.v.c.j.e(outState, "outState");
        resumed.getAndSet(true);
    }

    /**
     * Returns the watch-video area to its idle look. It hides the scrim and removes its click
     * listener, restores fixed colours, shows the prepare-video text, and hides the prepare-video
     * image and stops its animation.
     */
    public final void resetWatchVideoViews() {
        View viewScrim = M == null ? null : M.findViewById(R.id.view_scrim);
        if (viewScrim != null) viewScrim.setVisibility(View.GONE);
        View viewScrim2 = M == null ? null : M.findViewById(R.id.view_scrim);
        if (viewScrim2 != null) viewScrim2.setOnClickListener(null);
        // postValue queues the false value, so observers of ask see it on a later main-thread
        // pass, after the direct view changes below.
        getViewModel().ask.postValue(Boolean.FALSE);
        View viewWatchVideo = M == null ? null : M.findViewById(R.id.view_watch_video);
        if (viewWatchVideo != null) viewWatchVideo.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF2D2")));
        TextView tvWatchVideoTitle = (TextView) (M == null ? null : M.findViewById(R.id.tv_watch_video_text));
        if (tvWatchVideoTitle != null) tvWatchVideoTitle.setTextColor(Color.parseColor("#704F39"));
        TextView tvWatchVideoDesc = (TextView) (M == null ? null : M.findViewById(R.id.tv_watch_video_desc));
        if (tvWatchVideoDesc != null) tvWatchVideoDesc.setTextColor(Color.parseColor("#704F39"));
        TextView tvPrepareVideo = (TextView) (M == null ? null : M.findViewById(R.id.tv_prepare_video));
        if (tvPrepareVideo != null) tvPrepareVideo.setVisibility(View.VISIBLE);
        ImageView ivPrepareVideo = (ImageView) (M == null ? null : M.findViewById(R.id.iv_prepare_video));
        if (ivPrepareVideo != null) ivPrepareVideo.setVisibility(View.GONE);
        ImageView ivPrepareVideo2 = (ImageView) (M == null ? null : M.findViewById(R.id.iv_prepare_video));
        if (ivPrepareVideo2 != null) ivPrepareVideo2.clearAnimation();
    }

    @Override
    public void O() {
        K = true;
        ValueAnimator valueAnimator = pulseAnimator;
        if (valueAnimator != null) valueAnimator.cancel();
        Job job = videoJob;
        if (job != null) CoroutineUtils.cancel(job, null, 1, null);
        ImageView ivPrepareVideo = (ImageView) (M == null ? null : M.findViewById(R.id.iv_prepare_video));
        if (ivPrepareVideo != null) ivPrepareVideo.clearAnimation();
        resetWatchVideoScale();
    }

    @Override
    public void V() {
        K = true;
        Job job = videoJob;
        if (job != null) CoroutineUtils.cancel(job, null, 1, null);
        resetWatchVideoViews();
    }

    static {
        String simpleName = LuckyFragment.class.getSimpleName();
        e0.v.c.j.d(simpleName, "LuckySpinFragment::class.java.simpleName");
    }
}
