/*
 * Click handler for the check screen: while the view model's started flag is set, a tap shows a
 * "fixing, try again later" toast; otherwise it may request an ad and then closes the activity.
 */
package app.connection.check;

import android.view.View;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;
import app.home.fragment.CheckConnectionFragment;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

public final class RetryClickListener implements View.OnClickListener {
    public final CheckConnectionActivity activity;

    public RetryClickListener(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckConnectionActivity checkConnectionActivity = this.activity;
        String str = "this$0";
        j.e(checkConnectionActivity, str);
        // i2 acts as a boolean in both branches: 1 means go on with the action, 0 means skip it.
        int i2 = 1;
        if (checkConnectionActivity.getViewModel().started.get()) {
            j.e(checkConnectionActivity, "context");
            j.e("fixing, try again later", "text");
            // Jobs.job holds the last toast coroutine; while it is still active a new tap launches
            // nothing, so fast repeated taps give one toast, not a queue.
            Job job = Jobs.job;
            if (!(job != null && job.isActive())) {
                i2 = 0;
            }
            // Only show the toast when no previous toast job is still active
            if (i2 == 0) {
                GlobalScope k1Var = GlobalScope.INSTANCE;
                // Launched in GlobalScope on the main dispatcher, so it is not tied to this
                // activity; its Job replaces Jobs.job, which the next tap checks.
                Jobs.job = CoroutineUtils.launch(k1Var, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(checkConnectionActivity, "fixing, try again later", cont), 2, null);
            }
        } else {
            CheckConnectionFragment fragment_connection = checkConnectionActivity.connectionFragment;
            // An ad is requested only when the fragment exists and canGoBack() is true; the
            // screen closes either way.
            if (!(fragment_connection != null && fragment_connection.canGoBack())) {
                i2 = 0;
            }
            if (i2 != 0) {
                // The ad request is made before finish(), inside the same click.
                AdsRepository.Companion.getInstance().fetchAd(null, 11);
            }
            checkConnectionActivity.finish();
        }
    }
}
