package com.miderex.lightsail;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.service.quicksettings.Tile;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads.CoroutineUtils;
import app.datasource.SaveCurrentRealUserSelectedServer;
import app.home.VpnController;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.widget.VpnStatusWidgetProvider;
import java.util.List;
import lightsail.vpn.free.proxy.unblock.HostVpnService;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widget's switch connects; the tile and the status notification show it; the
 * tile's tap stops, and the notification turns to off.
 */
@RunWith(RobolectricTestRunner.class)
public class TileAndWidgetTest {

    @BeforeClass
    public static void startServers() throws Exception {
        LocalSsServer.start();
        System.setProperty("stub.server", StubServer.start(0));
        System.setProperty("stub.dns", StubServer.startDns());
    }

    @Test
    public void widgetSwitchConnectsAndTileStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostVpnService.reset();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(VpnStatusWidgetProvider.class, R.layout.layout_widget_vpn_switch);
        Start.idle(4000);
        assertEquals(app.getString(R.string.widget_tap_to_connect), text(widgets.getViewFor(widget), R.id.tv_widget_status));

        widgets.getViewFor(widget).findViewById(R.id.iv_vpn_switch).performClick();
        Intent ask = null;   // the app opens Home to ask for the VPN consent, which the user gives
        for (int i = 0; i < 20 && (ask = shadowOf(app).getNextStartedActivity()) == null; i++) Start.idle(250);
        Activity home = Robolectric.buildActivity(HomeActivity.class, ask).setup().get();
        ShadowActivity.IntentForResult consent = null;
        for (int i = 0; i < 20 && (consent = shadowOf(home).getNextStartedActivityForResult()) == null; i++) Start.idle(250);
        assertTrue(HostVpnService.answer(home, consent.intent));
        VpnController vpn = VpnController.getInstance();
        for (int i = 0; i < 40 && !vpn.isVpnConnected(); i++) Start.idle(500);
        assertTrue(vpn.isVpnConnected());
        Start.idle(2000);
        assertTrue(text(widgets.getViewFor(widget), R.id.tv_widget_title).startsWith("Connected to "));

        // the status notification is posted just after the connected state
        assertTrue(Wait.until(5000, () -> !shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty()));
        assertTrue(notification(app).contains("Connected to "));

        AppTileService tile = Robolectric.setupService(AppTileService.class);
        tile.onStartListening();
        Start.idle(500);
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        tile.onClick();
        for (int i = 0; i < 20 && !LocalSsServer.programs().isEmpty(); i++) Start.idle(500);
        assertEquals(List.of(), LocalSsServer.programs());
        assertFalse(vpn.isVpnConnected());
        tile.onStartListening();
        Start.idle(500);
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals(View.VISIBLE, widgets.getViewFor(widget).findViewById(R.id.iv_vpn_switch).getVisibility());
        assertTrue(notification(app).contains(app.getString(R.string.notification_vpn_off)));
    }

    /** On a premium city with no premium time left, the tile's tap opens Home instead of connecting. */
    @Test
    public void tileOnAPremiumCityWithoutTimeOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostVpnService.reset();
        Start.idle(4000);
        CityWithOneServerVo city = new CityWithOneServerVo(201, null, "Frankfurt", "Germany", "DE", null, true);
        CoroutineUtils.runBlocking(null, (scope, c) -> new SaveCurrentRealUserSelectedServer(city).invoke(c));
        AppTileService tile = Robolectric.setupService(AppTileService.class);
        tile.onClick();
        Intent home = null;
        for (int i = 0; i < 20 && (home = shadowOf(app).getNextStartedActivity()) == null; i++) Start.idle(250);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(VpnController.getInstance().isVpnConnected());
    }

    /** The texts of the app's one notification, as its expanded view shows them. */
    private static String notification(Application app) {
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        StringBuilder texts = new StringBuilder();
        collect(posted.get(0).bigContentView.apply(app, null), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
