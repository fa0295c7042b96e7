/*
 * Click handler on the usage-report screen that builds a new UsageRatingCoroutine for the activity
 * on each click. The clicked view is not used.
 */
package app.connection.check;

import android.view.View;

import app.ads.CoroutineUtils;
import app.home.AdsViewModel;

import com.miderex.lightsail.home.ui.activity.UsageActivity;

/**
 * Starts UsageRatingCoroutine for this activity in the viewModelScope of its
 * view model.
 */
public final class UsageStateClickListener implements View.OnClickListener {
    public final UsageActivity activity;

    public UsageStateClickListener(UsageActivity var1) {
        this.activity = var1;
    }

    @Override
    public final void onClick(View view) {
        UsageActivity activity = this.activity;
        // Each click starts a separate coroutine, and nothing here stops a second click while an
        // earlier one is still running.
        CoroutineUtils.launch(b0.i.b.k.J(activity.getViewModel()), null, 0,
                (scope, cont) -> new UsageRatingCoroutine(activity).invoke(cont), 3, null);
    }
}
