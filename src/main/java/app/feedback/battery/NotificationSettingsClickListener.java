/*
 * Opens the system notification settings for this app from TurnOnNotificationDialog. It calls
 * y0(false, false) on the dialog, builds an APP_NOTIFICATION_SETTINGS intent whose APP_PACKAGE
 * extra names the app's package, and passes the intent to v0.
 */
package app.feedback.battery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final TurnOnNotificationDialog fragment;

    public NotificationSettingsClickListener(TurnOnNotificationDialog turnOnNotificationDialog) {
        super();
        fragment = turnOnNotificationDialog;
    }

    @Override
    public final void onClick(View view) {
        TurnOnNotificationDialog fragment = this.fragment;
        TurnOnNotificationDialog companion = TurnOnNotificationDialog.companion;
        e0.v.c.j.e(fragment, "this$0");
        // y0 is called before the intent is built and passed on.
        fragment.y0(false, false);
        Intent intent = new Intent();
        String action = "android.settings.APP_NOTIFICATION_SETTINGS";
        intent.setAction(action);
        String extraApp = "android.provider.extra.APP_PACKAGE";
        String packageName = null;
        Context context = fragment.i();
        if (context != null) {
            packageName = context.getPackageName();
        }
        // The package name comes from the context; with no context the extra is put as null.
        intent.putExtra(extraApp, packageName);
        fragment.v0(intent);
    }
}
