package com.miderex.lightsail.home.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.datasource.AdStateStore;
import app.home.VpnController;
import app.vpn.service.config.PingConfig;
import androidx.recyclerview.widget.RecyclerView;
import com.miderex.lightsail.filter.activity.ProxyFilterActivity;
import com.miderex.lightsail.location.ui.activity.LocationActivity;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Set;
import lightsail.vpn.free.proxy.unblock.HostVpnBuilder;
import lightsail.vpn.free.proxy.unblock.HostVpnService;
import lightsail.vpn.free.proxy.unblock.InstalledApps;
import lightsail.vpn.free.proxy.unblock.LocalSsServer;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Start;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect and stop from the home screen's button, with the service, its two programs and the servers' stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VpnConnectTest {

    @BeforeClass
    public static void startServers() throws Exception {
        LocalSsServer.start();
        System.setProperty("stub.server", StubServer.start(0));
        System.setProperty("stub.dns", StubServer.startDns());
    }

    @Test
    public void connectsAndStopsFromTheHomeButton() throws Exception {
        VpnController.instance = null; // a fresh app process: no controller left by an earlier test's app
        HostVpnService.reset();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Start.idle(1000);
        VpnController vpn = VpnController.getInstance();

        connect(home);
        assertTrue(vpn.isVpnConnected());
        // the QoS probes' own ss-local end a moment after their answers
        Wait.until(3000, () -> LocalSsServer.programs().size() == 2);
        assertEquals(List.of("libbcde.so", "ss-local"), LocalSsServer.programs());
        // the status notification is posted just after the connected state
        for (int i = 0; i < 10 && status(home) == null; i++) Start.idle(500);
        assertNotNull(status(home));
        HttpURLConnection request = (HttpURLConnection) new URL(System.getProperty("stub.server") + "/generate_204")
                .openConnection(new Proxy(Proxy.Type.SOCKS, PingConfig.localSocket));
        assertEquals(204, request.getResponseCode());
        assertTrue(StubServer.received().contains("\"requests /generate_204\":1"));
        Start.idle(2000);                                      // Test it and Boost come in a moment after the connect
        Start.touch(home.findViewById(R.id.cl_test_it));      // Test it opens the connection check
        Start.idle(500);
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckConnectionActivity.class.getName(), check.getComponent().getClassName());
        // the check measures the connected proxy through the service, and the connection stays up
        Activity checking = Robolectric.buildActivity(CheckConnectionActivity.class, check).setup().get();
        TextView title = checking.findViewById(R.id.tv_title);
        assertTrue(Wait.until(20000, () -> checking.getString(R.string.check_connection_activity_title_success).contentEquals(title.getText())));
        ViewGroup vpnRow = (ViewGroup) ((ViewGroup) checking.findViewById(R.id.rv_check)).getChildAt(1);
        assertTrue(((TextView) vpnRow.findViewById(R.id.tv_content1)).getText().toString().matches("Latency: \\d+ms"));
        assertEquals("Packet loss: 0%", ((TextView) vpnRow.findViewById(R.id.tv_content2)).getText().toString());
        assertTrue(vpn.isVpnConnected());
        ShadowChoreographer.setPaused(true);                  // the boost's frames come as the clock passes
        Start.touch(home.findViewById(R.id.cl_boost_it));     // Boost: its layout takes the connect button's place
        Start.idle(1000);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.sv_connect).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.boost_anim_layout).getVisibility());
        assertEquals("Boosting", ((TextView) home.findViewById(R.id.boost_status_text)).getText().toString());
        assertTrue(home.findViewById(R.id.boost_status_text).isShown());
        Start.idle(2000);
        assertEquals("Speed level up!", ((TextView) home.findViewById(R.id.speed_level_up)).getText().toString());
        assertTrue(home.findViewById(R.id.speed_level_up).isShown());
        ShadowChoreographer.setPaused(false);                 // the rest runs at once: Home is back
        Start.idle(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.sv_connect).getVisibility());
        assertFalse(home.findViewById(R.id.speed_level_up).isShown());

        stop(home);
        assertEquals(List.of(), LocalSsServer.programs());
        assertFalse(vpn.isVpnConnected());
        // the usage report opens once the stop has gone through
        Intent[] started = new Intent[1];
        assertTrue(Wait.until(10000, () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (UsageActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            return started[0] != null;
        }));
        assertNotNull(started[0].getParcelableExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT"));
    }

    /**
     * The user switches Chrome off in the per-app filter and saves, and picks Frankfurt on
     * the location screen: the connect takes Frankfurt once the service's QoS probe through it
     * answers (its DNS asked through the proxy, of the stand-in), and the interface keeps Chrome out.
     */
    @Test
    public void connectTakesTheChosenCityAndKeepsTheFilteredAppsOut() throws Exception {
        VpnController.instance = null;
        HostVpnService.reset();
        InstalledApps.install(RuntimeEnvironment.getApplication());
        ProxyFilterActivity filter = Robolectric.buildActivity(ProxyFilterActivity.class).setup().get();
        RecyclerView apps = filter.findViewById(R.id.rv_proxy_filter_apps_list);
        assertTrue(Wait.until(5000, () -> apps.getAdapter() != null && apps.getChildCount() > 1));
        Start.touch(apps.getChildAt(0).findViewById(R.id.iv_proxy_switch));   // Chrome
        TextView save = filter.findViewById(R.id.tv_select_save);
        Start.touch(save);
        assertTrue(Wait.until(5000, () -> !save.isSelected()));              // saved

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Start.idle(1000);

        Start.touch(home.findViewById(R.id.rl_choose_location));
        Start.idle(500);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        Start.idle(3000);
        Start.touch(withText(location.getWindow().getDecorView(), "Frankfurt-201"));
        Start.idle(500);
        shadowOf(home).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        Start.idle(500);

        connect(home);
        assertTrue(VpnController.getInstance().isVpnConnected());
        assertEquals("DE", AdStateStore.proxy.getAbbreviation());
        assertTrue(StubServer.received().contains("\"dns www.google.com\""));
        assertEquals(Set.of("com.android.chrome"), HostVpnBuilder.disallowedApplications());
        stop(home);
        assertEquals(List.of(), LocalSsServer.programs());
    }

    /** A tap of the button; the first connect asks for the VPN consent, which the user gives. */
    private static void connect(Activity home) throws InterruptedException {
        Start.touch(home.findViewById(R.id.sv_connect));
        ShadowActivity.IntentForResult consent = null;
        for (int i = 0; i < 20 && (consent = shadowOf(home).getNextStartedActivityForResult()) == null; i++) Start.idle(250);
        assertNotNull(consent);
        assertTrue(HostVpnService.answer(home, consent.intent));
        for (int i = 0; i < 40 && !VpnController.getInstance().isVpnConnected(); i++) Start.idle(500);
    }

    /** A tap of the button and of the dialog's confirm; the state follows the programs' end a moment later. */
    private static void stop(Activity home) throws InterruptedException {
        Start.touch(home.findViewById(R.id.sv_connect));
        Start.idle(1000);
        Start.touch(ShadowDialog.getLatestDialog().findViewById(R.id.cl_one_button));
        for (int i = 0; i < 20 && (!LocalSsServer.programs().isEmpty() || VpnController.getInstance().isVpnConnected()); i++) Start.idle(500);
    }

    private static Notification status(Activity home) {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> "sailing service".equals(n.getChannelId())).findFirst().orElse(null);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
