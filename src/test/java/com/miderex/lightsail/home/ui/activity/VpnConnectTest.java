package com.miderex.lightsail.home.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.home.VpnController;
import app.vpn.service.config.PingConfig;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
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
    }

    @Test
    public void connectsAndStopsFromTheHomeButton() throws Exception {
        VpnController.instance = null; // a fresh app process: no controller left by an earlier test's app
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Start.idle(1000);
        VpnController vpn = VpnController.getInstance();

        Start.touch(home.findViewById(R.id.sv_connect));
        for (int i = 0; i < 40 && !vpn.isVpnConnected(); i++) Start.idle(500);
        assertTrue(vpn.isVpnConnected());
        assertEquals(List.of("libbcde.so", "ss-local"), LocalSsServer.programs());
        // the status notification is posted just after the connected state
        for (int i = 0; i < 10 && status(home) == null; i++) Start.idle(500);
        assertNotNull(status(home));
        HttpURLConnection request = (HttpURLConnection) new URL(System.getProperty("stub.server") + "/generate_204")
                .openConnection(new Proxy(Proxy.Type.SOCKS, PingConfig.localSocket));
        assertEquals(204, request.getResponseCode());
        assertTrue(StubServer.received().contains("\"requests /generate_204\":1"));

        Start.touch(home.findViewById(R.id.sv_connect));
        Start.idle(1000);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.cl_one_button);
        Start.touch(confirm);
        // the state follows the programs' end a moment later (the service's status callback)
        for (int i = 0; i < 20 && (!LocalSsServer.programs().isEmpty() || vpn.isVpnConnected()); i++) Start.idle(500);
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

    private static Notification status(Activity home) {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> "sailing service".equals(n.getChannelId())).findFirst().orElse(null);
    }
}
