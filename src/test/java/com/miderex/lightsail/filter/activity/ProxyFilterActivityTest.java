package com.miderex.lightsail.filter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.db.entity.AppInfoEntity;
import app.home.AppsRepository;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import lightsail.vpn.free.proxy.unblock.InstalledApps;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The per-app filter: the installed apps with their switches; saving stores which apps skip the VPN. */
@RunWith(RobolectricTestRunner.class)
public class ProxyFilterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void savedAppsSkipTheVpn() throws Exception {
        InstalledApps.install(RuntimeEnvironment.getApplication());
        ProxyFilterActivity activity = Robolectric.buildActivity(ProxyFilterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_proxy_filter_apps_list);
        assertTrue(Wait.until(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == InstalledApps.APPS.length && list.getChildCount() > 1));
        assertEquals("Chrome", ((TextView) list.getChildAt(0).findViewById(R.id.tv_proxy_label)).getText().toString());
        TextView save = activity.findViewById(R.id.tv_select_save);
        assertFalse(save.isSelected());                       // nothing to save yet

        list.getChildAt(0).findViewById(R.id.iv_proxy_switch).performClick();   // Chrome
        list.getChildAt(1).findViewById(R.id.iv_proxy_switch).performClick();   // Facebook
        assertTrue(activity.findViewById(R.id.tv_select_all).isSelected());     // not every app uses the VPN now
        assertTrue(save.isSelected());
        save.performClick();
        assertTrue(Wait.until(5000, () -> !save.isSelected()));                // the shown set is the stored one

        Set<String> skipping = new TreeSet<>();
        java.util.List<AppInfoEntity> stored = Executors.newSingleThreadExecutor()        // Room reads off the main thread
                .submit(() -> AppsRepository.getInstance().getDatabase().installedAppDao().getAppsAsync()).get();
        for (AppInfoEntity app : stored) {
            if (Boolean.TRUE.equals(app.notUsingProxy)) skipping.add(app.packageName);
        }
        assertEquals(new TreeSet<>(Set.of("com.android.chrome", "com.facebook.katana")), skipping);
    }
}
