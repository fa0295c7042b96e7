package app.connection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.home.AppsRefreshJob;
import app.home.AppsRepository;
import com.miderex.lightsail.filter.activity.ProxyFilterActivity;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.InstalledApps;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Start;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The home screen's bottom-sheet launcher lists the installed apps and launches the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void listsTheAppsAndLaunchesTheTappedOne() {
        InstalledApps.install(RuntimeEnvironment.getApplication());
        // the app lists them when its repository is built; the repository outlives a test here
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppsRefreshJob(AppsRepository.getInstance(), null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View[] chrome = new View[1];
        assertTrue(Wait.until(10000, () -> (chrome[0] = iconOf(home.findViewById(R.id.rv_apps), "Chrome")) != null));

        chrome[0].performClick();
        Wait.until(10000, () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent launch = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.chrome", launch.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());

        // a finger drags the sheet open from its strip, then taps the settings icon: the per-app filter opens
        View window = home.getWindow().getDecorView();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, window.getWidth() / 2f, window.getHeight() * (1 - i / 11f) - 20, 0));
        }
        assertTrue(Wait.until(3000, () -> home.findViewById(R.id.iv_arrow).isSelected()));
        Start.touch(((View) home.findViewById(R.id.rv_apps)).findViewById(R.id.iv_launcher_setting));
        Wait.until(2000, () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ProxyFilterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The icon shown beside the app name in the first apps row, or null. */
    private static View iconOf(RecyclerView apps, String name) {
        int[] names = {R.id.tv_app1, R.id.tv_app2, R.id.tv_app3, R.id.tv_app4, R.id.tv_app5};
        int[] icons = {R.id.iv_app1, R.id.iv_app2, R.id.iv_app3, R.id.iv_app4, R.id.iv_app5};
        for (int row = 0; apps != null && row < apps.getChildCount(); row++) {
            for (int i = 0; i < names.length; i++) {
                TextView label = apps.getChildAt(row).findViewById(names[i]);
                if (label != null && name.contentEquals(label.getText())) return apps.getChildAt(row).findViewById(icons[i]);
            }
        }
        return null;
    }
}
