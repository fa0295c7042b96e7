/*
 * Base for the app's activities. Each instance attaches a context localized to
 * AppApplication.language and takes the shared AppViewModelFactory from ServiceLocator in
 * onCreate. The first activity of the process (guarded by AppApplication.initStarted) may also
 * show LoadingFragment5 and posts StartupRunnable. Unless the activity is WelcomeActivity,
 * onCreate observes the foreground live data and, for all but four named classes, the ads loading
 * live data. onResume feeds onResumeChannel and logs a screen change to analytics when the resumed
 * class differs from the static source.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.RewardedAdAdapter2;
import app.analysis.AnalyticsLogger;
import app.analysis.UserViewsTask;
import app.datasource.AdStateStore;
import app.datasource.AppViewModelFactory;
import app.datasource.ServiceLocator;
import app.home.fragment.LoadingFragment5;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.ads.ui.HarbourInterstitialActivity;
import com.miderex.lightsail.ads.ui.NativeMediationInterstitialActivity;
import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;
import com.miderex.lightsail.welcome.ui.activity.WelcomeActivity;

import kotlinx.coroutines.channels.Channel;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

    private static boolean wiredOppoLaunch = false;
    /**
     * Simple class name of the last resumed activity, shared by every BaseActivity; onResume
     * compares against it to detect a screen change and then overwrites it.
     */
    private static String source;

    /**
     * True from onSaveInstanceState until the next onResume resets it.
     */
    private boolean afterSavedInstanceState = false;

    public AppViewModelFactory viewModelFactory;

    private String TAG;

    AtomicBoolean canShowBackHomeInterstitial = new AtomicBoolean(true);

    private final RewardedAdAdapter2 myCallback = new RewardEarnListener(this);

    Channel<Boolean> onResumeChannel = CoroutineUtils.createChannel(1, 0, null, 6);

    public BaseActivity() {
        super();
        // Uses the runtime class, so each subclass gets its own TAG; an instance of a subclass
        // FooActivity gets "FooActivity".
        String simpleName = getClass().getSimpleName();
        e0.v.c.j.d(simpleName, "this::class.java.simpleName");
        this.TAG = simpleName;
    }


    public void onPremiumServerRewardedAdsShow() {

    }

    public void onActivityShowing() {

    }

    public static final AtomicBoolean access$getCanShowBackHomeInterstitial$p(BaseActivity baseActivity) {
        return baseActivity.canShowBackHomeInterstitial;
    }

    public static final AtomicBoolean getCanShowBackHomeInterstitial(BaseActivity baseActivity) {
        return baseActivity.canShowBackHomeInterstitial;
    }

    public static final Channel<Boolean> access$getOnResumeChannel$p(BaseActivity baseActivity) {
        return baseActivity.onResumeChannel;
    }

    public static final boolean getWiredOppoLaunch() {
        return wiredOppoLaunch;
    }

    public static final void setWiredOppoLaunch(boolean wiredOppoLaunch) {
        BaseActivity.wiredOppoLaunch = wiredOppoLaunch;
    }

    public final RewardedAdAdapter2 getMyCallback() {
        return this.myCallback;
    }

    /**
     * Before onCreate has stored the factory the field is null, and this call does not return
     * normally: it ends at the latest in the NullPointerException from throw null.
     */
    public final AppViewModelFactory getViewModelFactory() {
        AppViewModelFactory appViewModelFactory = this.viewModelFactory;
        if (appViewModelFactory != null) {
            return appViewModelFactory;
        }
        e0.v.c.j.l("viewModelFactory");
        throw null;
    }

    public final void setViewModelFactory(AppViewModelFactory appViewModelFactory) {
        e0.v.c.j.e(appViewModelFactory, "<set-?>");
        this.viewModelFactory = appViewModelFactory;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final void setTAG(String str) {
        e0.v.c.j.e(str, "<set-?>");
        this.TAG = str;
    }

    public final boolean getAfterSavedInstanceState() {
        return this.afterSavedInstanceState;
    }

    public final void setAfterSavedInstanceState(boolean z) {
        this.afterSavedInstanceState = z;
    }

    /**
     * Bit 2 of i chooses the default for bool2: with i = 2, bool2 is replaced by FALSE whatever
     * was passed, so the full-screen branch is skipped; bool is always passed through unchanged.
     */
    public static void transparentStatusBarDefaults$default(BaseActivity baseActivity, Boolean bool, Boolean bool2, int i, Object obj) {
        baseActivity.transparentStatusBar(bool, (i & 2) != 0 ? Boolean.FALSE : bool2);
    }

    /**
     * bool is unboxed below, so it must not be null. When bool2 is TRUE, requestWindowFeature
     * runs, and the platform accepts that only before content is added, so such calls must precede
     * setContentView.
     */
    public final void transparentStatusBar(Boolean bool, Boolean bool2) {
        int i = Build.VERSION.SDK_INT;
        getWindow().clearFlags(67108864);
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        if (e0.v.c.j.a(bool2, Boolean.TRUE)) {
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
        }
        // Bit 8192 is OR-ed onto the current visibility rather than replacing it, and only when
        // bool is true on API 23 or newer; otherwise the method ends after the 1280 setting.
        if (!bool.booleanValue() || i < 23) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 8192);
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The configuration passed in is not used. The base context's own configuration, which is
        // the one attached in attachBaseContext, is applied instead.
        super.applyOverrideConfiguration(getBaseContext().getResources().getConfiguration());
    }

    @Override
    public void attachBaseContext(Context context) {
        e0.v.c.j.e(context, "newBase");
        AppApplication.Companion companion = AppApplication.Companion;
        super.attachBaseContext(LocaleUtils.createLocalizedContext(context, AppApplication.language));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Application application = getApplication();
        e0.v.c.j.d(application, "application");
        e0.v.c.j.e(application, "application");
        // Lazily creates the single factory that BaseFragment and BaseDialogFragment also use
        // through the same check, so whichever of them starts first creates it.
        if (ServiceLocator.prefStore == null) {
            ServiceLocator.prefStore = new AppViewModelFactory(application);
        }
        AppViewModelFactory appViewModelFactory = ServiceLocator.prefStore;
        e0.v.c.j.c(appViewModelFactory);
        setViewModelFactory(appViewModelFactory);
        AppApplication.Companion companion = AppApplication.Companion;
        // compareAndSet lets only the first activity that gets here run this block; later
        // activities and recreations skip it for as long as initStarted stays true.
        if (AppApplication.initStarted.compareAndSet(false, true)) {
            if (!e0.v.c.j.a(getClass().getSimpleName(), WelcomeActivity.class.getSimpleName())) {
                LoadingFragment5 loadingFragment = new LoadingFragment5();
                loadingFragment.setDelayMillis(3800L);
                loadingFragment.C0(getSupportFragmentManager(), "LoadingFragment5");
                AppApplication.sessionActive.compareAndSet(false, true);
            }
            // StartupRunnable is posted to the main handler rather than run here, so it executes
            // after this onCreate returns.
            AdStateStore adStateStore = AdStateStore.INSTANCE;
            ((Handler) AdStateStore.mainHandler.getValue()).post(new StartupRunnable(this));
        }
        if (e0.v.c.j.a(getClass().getSimpleName(), WelcomeActivity.class.getSimpleName())) {
            return;
        }
        AppApplication.foregroundLiveData.observe(this, new PremiumStateObserver(this));
        // The comparison is by exact class, so these four skip the ads loading observer, but a
        // subclass of any of them would still register it.
        if (!(e0.v.c.j.a(getClass(), HarbourInterstitialActivity.class) || e0.v.c.j.a(getClass(), NativeMediationInterstitialActivity.class) || e0.v.c.j.a(getClass(), LuckySpinActivity.class) || e0.v.c.j.a(getClass(), CheckConnectionActivity.class))) {
            AdsRepository.Companion.getInstance().loadingLive.observe(this, new RewardedAdsObserver(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.onResumeChannel.isClosedForSend();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.afterSavedInstanceState = false;
        // The result of offer is ignored. Any Throwable it throws goes to
        // CoroutineUtils.createFailure and is not rethrown, so the rest of onResume still runs.
        try {
            this.onResumeChannel.offer(Boolean.TRUE);
        } catch (Throwable e) {
            CoroutineUtils.createFailure(e);
        }
        // The first activity resumed in the process only seeds source, so no view is logged for
        // it.
        if (TextUtils.isEmpty(source)) {
            source = getClass().getSimpleName();
        }
        // Example: source is "FirstActivity" and "SecondActivity" resumes, so
        // UserViewsTask("SecondActivity", "FirstActivity") is launched on AnalyticsLogger and
        // source becomes "SecondActivity". Resuming the same class again logs nothing.
        if (!e0.v.c.j.a(source, getClass().getSimpleName())) {
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            String simpleName2 = getClass().getSimpleName();
            e0.v.c.j.d(simpleName2, "this.javaClass.simpleName");
            String str = source;
            if (str == null) {
                str = "";
            }
            e0.v.c.j.e(simpleName2, "currentView");
            e0.v.c.j.e(str, "from");
            final String from = str;
            CoroutineUtils.launch(analyticsLogger, null, 0, (scope, continuation) -> new UserViewsTask(simpleName2, from).run(continuation), 3, null);
            source = getClass().getSimpleName();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        e0.v.c.j.e(bundle, "outState");
        super.onSaveInstanceState(bundle);
        this.afterSavedInstanceState = true;
    }
}
