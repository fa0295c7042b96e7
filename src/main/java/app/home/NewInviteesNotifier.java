/*
 * Observer for a new-invitees count. While the app is in the foreground, the count is forwarded to
 * the view model's countEvents. Otherwise it builds a notification with a custom layout coloured
 * by NotificationTheme, shows the count as a person or people phrase and opens ShareActivity when
 * tapped. Every background notification is posted under the same id,
 * NotificationChannelFactory.idBaseMid.
 */
package app.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import app.notification.NotificationChannelFactory;
import app.vpn.client.datasource.notification.NotificationTheme;
import app.vpn.service.VpnApplication;
import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.random.Random;
import androidx.lifecycle.Observer;

public final class NewInviteesNotifier implements Observer {
    public final HomeViewModel viewModel;

    public NewInviteesNotifier(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        final HomeViewModel homeViewModel = this.viewModel;
        final androidx.core.app.NotificationCompat.Builder builder;
        final Integer count = (Integer) obj;
        // The foreground flag is read at each change, so a given count is either posted as an
        // event or shown as a notification, never both.
        if (AppApplication.isForeground) {
            homeViewModel.countEvents.postValue(count);
        } else {
            final NotificationChannelFactory instance = NotificationChannelFactory.INSTANCE;
            final Context application = homeViewModel.application;
            // Unboxing here requires a non-null count on the background path.
            final int intValue = count;
            e0.v.c.j.e((Object)application, "context");
            // From API 26 a channel is required, so the id comes from the channel createChannel
            // returns; older versions ignore channel ids and take the literal string.
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new androidx.core.app.NotificationCompat.Builder(application, instance.createChannel("sailing service new invitees", "VPN new invitees").getId());
            }
            else {
                builder = new androidx.core.app.NotificationCompat.Builder(application, "sailing service new invitees");
            }
            final RemoteViews views = new RemoteViews(application.getPackageName(), R.layout.layout_notification_new_invitees);
            final NotificationTheme colors = NotificationTheme.load(application);
            views.setTextColor(R.id.tv_notification_title, colors.getTitleColor());
            views.setTextColor(R.id.tv_notification_content, colors.getContentColor());
            final int n = 1;
            final StringBuilder sb = new StringBuilder();
            sb.append(intValue);
            // Only exactly 1 is singular: 1 gives "1 person", while 0 and 3 give "0 people" and "3
            // people".
            sb.append((intValue == n) ? " person" : " people");
            views.setTextViewText(R.id.tv_notification_content, (CharSequence)application.getString(R.string.rewarded_notification_new_invitees_content,  sb.toString()));
            final Intent intent = new Intent(VpnApplication.appContext, (Class)ShareActivity.class);
            intent.setFlags(872415232);
            // A random request code keeps this PendingIntent from matching an earlier one. One of
            // FLAG_IMMUTABLE or FLAG_MUTABLE must be given when targeting API 31 or higher.
            final PendingIntent activity = PendingIntent.getActivity(VpnApplication.appContext, Random.Default.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(R.drawable.ic_logo);
            builder.setContentIntent(activity);
            builder.setCustomContentView(views);
            final Notification notification = builder.build();
            if (notification != null) {
                notification.flags = 16;
            }
            final NotificationManager manager = VpnApplication.getNotificationManager();
            if (manager != null) {
                // Reusing one id replaces any earlier invitees notification still shown; a null
                // manager means nothing is posted.
                manager.notify(NotificationChannelFactory.idBaseMid, notification);
            }
        }
    }
}
