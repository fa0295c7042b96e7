package com.miderex.lightsail.location.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import java.net.ServerSocket;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** From Home's location row: the fetched cities with their ping; the chosen one comes back to Home's row. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private static ServerSocket proxies;

    @BeforeClass
    public static void startServers() throws Exception {
        proxies = new ServerSocket(0);                      // the servers' proxy port answers the ping
        System.setProperty("stub.ss.port", String.valueOf(proxies.getLocalPort()));
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void chosenCityShowsInHomesLocationRow() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.rl_choose_location).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, started.intent).setup().get();
        View[] row = new View[1];
        assertTrue(Wait.until(15000, () -> (row[0] = rowOf(location.findViewById(R.id.rv_select_location), "Frankfurt-201")) != null
                && ((TextView) row[0].findViewById(R.id.tv_delay_text)).getText().toString().endsWith("ms")));
        row[0].performClick();
        assertTrue(Wait.until(3000, location::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        CityWithOneServerVo city = shadowOf(location).getResultIntent().getParcelableExtra("city");
        assertEquals("Germany", city.getNation());

        shadowOf(home).receiveResult(started.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        TextView row2 = home.findViewById(R.id.tv_select_location);
        assertTrue(Wait.until(3000, () -> "Germany".contentEquals(row2.getText())));
    }

    /** The list row that shows this city name. */
    private static View rowOf(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
