/*
 * Click handler that hands a new InitViewSuspendLambda bound to the clicked view to
 * CoroutineUtils.launch, with k.J applied to the location activity's view model as the first
 * argument.
 */
package app.location.activity.coroutine;

import android.view.View;

import b0.i.b.k;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class LaunchClickListener implements View.OnClickListener {

    public final LocationActivity activity;

    public LaunchClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity this$0 = this.activity;
        int i = LocationActivity.defaultPageIndex;
        CoroutineUtils.launch(k.J(this$0.getViewModel()), null, 0, new InitViewSuspendLambda(view, null), 3, null);
    }
}
