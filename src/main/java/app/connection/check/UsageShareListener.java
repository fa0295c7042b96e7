/*
 * Click handler on the usage-report screen that opens ShareActivity and then sets the activity's
 * connectedFlag to TRUE. startActivity only queues the launch, so the flag is already TRUE before
 * this activity pauses.
 */
package app.connection.check;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

public final class UsageShareListener implements View.OnClickListener {
    public final UsageActivity activity;

    public UsageShareListener(UsageActivity var1) {
        this.activity = var1;
    }

    @Override
    public final void onClick(View view) {
        UsageActivity activity = this.activity;
        activity.startActivity(new Intent(activity, ShareActivity.class));
        activity.connectedFlag = Boolean.TRUE;
    }
}
