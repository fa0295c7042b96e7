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
import app.home.AppsRepository;
import app.home.VpnController;
import app.vpn.service.config.PingConfig;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.miderex.lightsail.location.ui.activity.LocationActivity;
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

    /**
     * The user keeps Chrome out of the VPN (the per-app filter's saved set) and picks Frankfurt on
     * the location screen; the connect asks for VPN consent, which the user gives, takes Frankfurt
     * once the service's QoS probe through it answers, and keeps Chrome out.
     */
    @Test
    public void connectsAndStopsFromTheHomeButton() throws Exception {
        VpnController.instance = null; // a fresh app process: no controller left by an earlier test's app
        InstalledApps.install(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Start.idle(1000);
        keepOutOfVpn("com.android.chrome");
        VpnController vpn = VpnController.getInstance();

        Start.touch(home.findViewById(R.id.rl_choose_location));
        Start.idle(500);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        Start.idle(3000);
        Start.touch(withText(location.getWindow().getDecorView(), "Frankfurt-201"));
        Start.idle(500);
        shadowOf(home).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        Start.idle(500);

        Start.touch(home.findViewById(R.id.sv_connect));
        ShadowActivity.IntentForResult consent = null;
        for (int i = 0; i < 20 && (consent = shadowOf(home).getNextStartedActivityForResult()) == null; i++) Start.idle(250);
        assertTrue(HostVpnService.answer(home, consent.intent));
        for (int i = 0; i < 40 && !vpn.isVpnConnected(); i++) Start.idle(500);
        assertTrue(vpn.isVpnConnected());
        assertEquals("DE", AdStateStore.proxy.getAbbreviation());
        assertTrue(StubServer.received().contains("\"dns www.google.com\""));   // the QoS probe's DNS, through the proxy
        assertEquals(Set.of("com.android.chrome"), HostVpnBuilder.disallowedApplications());
        assertEquals(List.of("libbcde.so", "ss-local"), LocalSsServer.programs());
        assertTrue(Wait.until(3000, () -> notification(home, "sailing service") != null));   // the status, each second
        HttpURLConnection request = (HttpURLConnection) new URL(System.getProperty("stub.server") + "/generate_204")
                .openConnection(new Proxy(Proxy.Type.SOCKS, PingConfig.localSocket));
        assertEquals(204, request.getResponseCode());
        assertTrue(StubServer.received().contains("\"requests /generate_204\":1"));

        Start.touch(home.findViewById(R.id.sv_connect));
        Start.idle(1000);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.cl_one_button);
        Start.touch(confirm);
        for (int i = 0; i < 20 && !LocalSsServer.programs().isEmpty(); i++) Start.idle(500);
        assertEquals(List.of(), LocalSsServer.programs());
        assertFalse(vpn.isVpnConnected());
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !UsageActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        assertNotNull(started.getParcelableExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT"));
    }

    /** The per-app filter's save (AppsRepository's), once the app has stored the installed apps. */
    private static void keepOutOfVpn(String app) throws Exception {
        ExecutorService room = Executors.newSingleThreadExecutor();   // Room works off the main thread
        AppsRepository apps = AppsRepository.getInstance();
        for (int i = 0; i < 20 && room.submit(() -> apps.getDatabase().installedAppDao().getAppsAsync().isEmpty()).get(); i++) Start.idle(250);
        assertTrue(room.submit(() -> apps.replaceSelectionInTransaction(true, List.of(app))).get());
    }

    private static Notification notification(Activity home, String channel) {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> channel.equals(n.getChannelId())).findFirst().orElse(null);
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
