package app.ui.slider.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.entercode.ui.RatingFragment;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.slider.ui.activity.AboutUsActivity;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import com.miderex.lightsail.slider.ui.activity.FAQActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;
import com.miderex.lightsail.slider.ui.activity.SettingsActivity;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;
import com.miderex.lightsail.widget.DrawerLayout;
import java.util.Arrays;
import java.util.List;
import lightsail.vpn.free.proxy.unblock.Start;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StubServer;

/** The home screen's drawer: the nav button opens it, and each row opens its screen or the rating dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SliderAdapterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void eachRowOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until(10000, () -> home.findViewById(R.id.rv_slider) != null && ((RecyclerView) home.findViewById(R.id.rv_slider)).getChildCount() == 8);   // the header and seven rows
        home.findViewById(R.id.iv_nav).performClick();
        DrawerLayout drawer = home.findViewById(R.id.dl_home_drawer);
        assertTrue(Wait.until(10000, () -> drawer.isOpened()));

        RecyclerView rows = home.findViewById(R.id.rv_slider);
        List<Class<?>> screens = Arrays.asList(SettingsActivity.class, ShareActivity.class, EnterCodeActivity.class,
                FAQActivity.class, FeedbackActivity.class, null, AboutUsActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            TextView row = rows.getChildAt(i + 1).findViewById(R.id.tv_menu_item);
            row.performClick();
            Wait.until(10000, () -> shadowOf(home).peekNextStartedActivity() != null
                    || home.getSupportFragmentManager().findFragmentByTag(RatingFragment.Companion.getTAG()) != null);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (screens.get(i) == null) {
                assertEquals(home.getString(R.string.slider_rate_us), row.getText().toString());
                assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RatingFragment.Companion.getTAG()));
                View star = home.getSupportFragmentManager().findFragmentByTag(RatingFragment.Companion.getTAG()).requireView().findViewById(R.id.iv_star4);
                assertTrue(Wait.until(5000, star::hasOnClickListeners));   // once the stars have popped in
                Start.touch(star);                                           // four stars: feedback
                Wait.until(5000, () -> shadowOf(home).peekNextStartedActivity() != null);
                assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(row.getText().toString(), screens.get(i).getName(), next.getComponent().getClassName());
            }
        }
    }
}
