package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.util.Base64;
import app.ads.CoroutineUtils;
import app.home.repository.VpnRepository;
import app.invite.ShareInviteViewModel;
import app.invite.ShareRepositoryProvider;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.slider.model.InvitationInfo;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The app's other notifications, posted where its code posts them, with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static Notification posted(String channel) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().stream()
                .filter(n -> channel.equals(n.getChannelId())).findFirst().orElse(null);
    }

    @Test
    public void failedConnectionPostsTheConnectionFailNotification() {
        VpnRepository.Companion.getInstance().broadcastAction(RuntimeEnvironment.getApplication(), "com.miderex.lightsail.vpn.ACTION_VPN_FAIL");
        Notification notification = posted("sailing service connection fail");
        assertNotNull(notification);
        assertEquals(R.layout.layout_notification_connection_fail, notification.contentView.getLayoutId());
        assertEquals(R.layout.layout_notification_connection_fail_big, notification.bigContentView.getLayoutId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags);
    }

    /** With Home started and the app not in the foreground, a newer device entering this device's code shows the new invitee. */
    @Test
    public void risingInviteeCountPostsTheNewInviteesNotification() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ShareInviteViewModel invite = ShareRepositoryProvider.getInstance();
        InvitationInfo before = CoroutineUtils.runBlocking(null, (scope, c) -> invite.fetchInvitation(c));
        String otherDevice = "{\"aid\":\"invitee-" + System.nanoTime() + "\"}";
        byte[] bytes = otherDevice.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x4C;
        String m = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try (InputStream answer = new URL(System.getProperty("stub.server") + "/v1/app/promo/verify?m=" + m + "&c=" + before.getInvitationCode()).openStream()) {
            answer.readAllBytes();
        }
        CoroutineUtils.runBlocking(null, (scope, c) -> invite.fetchInvitation(c));
        ShadowLooper.idleMainLooper();
        Notification notification = posted("sailing service new invitees");
        assertNotNull(notification);
        assertEquals(R.layout.layout_notification_new_invitees, notification.contentView.getLayoutId());
    }
}
