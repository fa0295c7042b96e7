/*
 * Handles clicks for a UsageActivity, chosen by kind. Kind 0 closes the activity, kind 1 opens
 * ShareActivity and sets the activity's connectedFlag, and other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

public final class ClickNavigator implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                ((UsageActivity) owner).finish();
                return;
                
            case 1:
                // The activity serves as the Context for the explicit Intent; connectedFlag is set
                // as soon as startActivity returns, not when the share screen finishes.
                final Activity usageActivity = (UsageActivity) owner;
                usageActivity.startActivity(new Intent(usageActivity, ShareActivity.class));
                ((UsageActivity) owner).connectedFlag = true;
                return;
                
            default:
                throw null;
        }
    }
    
    public ClickNavigator(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
