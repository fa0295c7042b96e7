package app.rewards.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miderex.lightsail.activities.ui.activity.InvitationRulesActivity;
import com.miderex.lightsail.activities.ui.activity.RewardedRecordActivity;
import com.miderex.lightsail.slider.ui.activity.EnterCodeActivity;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** The invitation rules, and the rewarded records that /promo/rewards answers. */
@RunWith(RobolectricTestRunner.class)
public class RewardedRecordFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void rulesAndTheRecordsListed() {
        InvitationRulesActivity rules = Robolectric.buildActivity(InvitationRulesActivity.class).setup().get();
        Wait.until(10000, () -> ((ViewGroup) rules.findViewById(R.id.fl_content)).getChildCount() > 0);
        TextView text = (TextView) ((ViewGroup) ((ViewGroup) rules.findViewById(R.id.fl_content)).getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("1. Share your invitation code"));

        EnterCodeActivity enter = Robolectric.buildActivity(EnterCodeActivity.class).setup().get();
        Wait.until(10000, () -> true);
        ((EditText) enter.findViewById(R.id.et_enter_code)).setText("SPRNG7");
        enter.findViewById(R.id.tv_enter_code).performClick();
        Wait.until(10000, () -> StubServer.received().contains("\"code\":\"SPRNG7\""));
        enter.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(enter).getNextStartedActivity();
        assertEquals(RewardedRecordActivity.class.getName(), more.getComponent().getClassName());

        RewardedRecordActivity records = Robolectric.buildActivity(RewardedRecordActivity.class, more).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_records);
        assertTrue(Wait.until(10000, () -> {
            for (int i = 1; i < list.getChildCount(); i++) {
                TextView reward = list.getChildAt(i).findViewById(R.id.tv_record_reward);
                if ("7 days without ads".contentEquals(reward.getText())) return true;
            }
            return false;
        }));
    }
}
