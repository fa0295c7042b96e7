/*
 * Reacts to activity lifecycle callbacks for the application it holds, in two places. On stop, an
 * AdActivity consumes the AppApplication.isReady flag and is finished if the flag was already
 * false. On resume, it may set HomeActivity's loading flag, purges dead weak references from the
 * application's lifecycleListeners, and may dismiss each live listener. It then records the
 * resumed class name in AppApplication.processName, which the checks on a later resume read.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.InterstitialAdHolder;

import com.google.android.gms.ads.AdActivity;
import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;
import com.miderex.lightsail.home.ui.activity.NotificationActivity;
import com.miderex.lightsail.location.ui.activity.LocationActivity;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import com.miderex.lightsail.slider.ui.activity.FAQActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;
import com.miderex.lightsail.slider.ui.activity.SettingsActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

import e0.v.c.j;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AppApplication application;

    public ActivityLifecycleTracker(AppApplication appApplication) {
        this.application = appApplication;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        j.e(activity, "activity");
        j.e(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        j.e(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        j.e(activity, "activity");
        // The flag is read and reset in one step, so a true value lets just one stop pass: with
        // isReady true, z is true and nothing is finished; the next stop sees false and finishes
        // the activity.
        if (activity instanceof AdActivity) {
            AppApplication.Companion companion = AppApplication.Companion;
            boolean z = AppApplication.isReady;
            AppApplication.isReady = false;
            if (!z) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        j.e(activity, "activity");
        // processName holds the class name this method stored at the end of an earlier resume. The
        // block runs only when the j.a checks pass for the resumed class against HomeActivity, and
        // for that stored name against one of the ten listed activity classes.
        if (j.a(activity.getClass(), HomeActivity.class) && (j.a(AppApplication.processName, HomeActivity.class.getName()) || j.a(AppApplication.processName, LocationActivity.class.getName()) || j.a(AppApplication.processName, NotificationActivity.class.getName()) || j.a(AppApplication.processName, LuckySpinActivity.class.getName()) || j.a(AppApplication.processName, SettingsActivity.class.getName()) || j.a(AppApplication.processName, ShareActivity.class.getName()) || j.a(AppApplication.processName, EnterCodeActivity.class.getName()) || j.a(AppApplication.processName, FAQActivity.class.getName()) || j.a(AppApplication.processName, FeedbackActivity.class.getName()) || j.a(AppApplication.processName, AboutUsActivity.class.getName()))) {
            HomeActivity homeActivity = null;
            if (activity instanceof HomeActivity) {
                homeActivity = (HomeActivity) activity;
            }
            if (homeActivity != null) {
                homeActivity.getViewModel().isLoading.setValue(Boolean.TRUE);
            }
        }
        // Drop listeners whose referents have been collected
        Iterable iterable = this.application.lifecycleListeners;
        // Dead references are gathered into a separate list and removed afterwards, because
        // removing from the collection inside the for-each loop would throw
        // ConcurrentModificationException.
        Collection arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((WeakReference) obj).get() == null) {
                arrayList.add(obj);
            }
        }
        this.application.lifecycleListeners.removeAll(arrayList);
        // Entered when HomeActivity resumes and the stored name is AdActivity's. Each live
        // listener is then cast to InterstitialAdHolder, so every registered listener must be one
        // or the cast throws ClassCastException.
        if (j.a(activity.getClass(), HomeActivity.class) && j.a(AppApplication.processName, AdActivity.class.getName())) {
            Iterator<WeakReference<AppApplication.Listener>> it = this.application.lifecycleListeners.iterator();
            while (it.hasNext()) {
                AppApplication.Listener listener = it.next().get();
                // A referent can still be collected after the purge above, so each get() is
                // checked again.
                if (listener == null) {
                    continue;
                }
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) listener;
                System.out.println((Object) "AppApplication-AppApplication dismiss");
                interstitialAdHolder.dismiss();
            }
        }
        AppApplication.Companion companion = AppApplication.Companion;
        // Must stay last: both checks above read the name stored by the previous resume, and
        // writing it earlier would make them compare against the current activity.
        AppApplication.processName = activity.getClass().getName();
    }
}
