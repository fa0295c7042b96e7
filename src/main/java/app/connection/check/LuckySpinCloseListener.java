/*
 * Click handler that closes the lucky-spin screen by finishing the activity it was built with. The
 * clicked view is not used.
 */
package app.connection.check;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;

public final class LuckySpinCloseListener implements View.OnClickListener {
    public final LuckySpinActivity activity;

    public LuckySpinCloseListener(LuckySpinActivity var1) {
        this.activity = var1;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
