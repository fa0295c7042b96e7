package app.feedback.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.PicturePicker;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** Feedback: the text reaches /feedback and the picked picture /upload; an empty text or a bad email keeps submit off. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static FeedbackActivity open() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Wait.until(10000, () -> screen.findViewById(R.id.rv_pics) != null && ((RecyclerView) screen.findViewById(R.id.rv_pics)).getChildCount() == 1);
        return screen;
    }

    @Test
    public void textAndPictureReachTheServer() {
        FeedbackActivity screen = open();
        screen.findViewById(R.id.tv_feedback_1).performClick();
        ((EditText) screen.findViewById(R.id.ev_feedback_suggestion)).setText("Tokyo is slow at night");
        ((EditText) screen.findViewById(R.id.et_feedback_email)).setText("me@example.com");
        RecyclerView pictures = screen.findViewById(R.id.rv_pics);
        pictures.getChildAt(0).findViewById(R.id.iv_feedback_img_1).performClick();
        Wait.until(10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(PicturePicker.answer(screen, shadowOf(screen).getNextStartedActivity()));
        assertTrue(Wait.until(10000, () -> pictures.getChildCount() == 2));

        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Wait.until(10000, () -> StubServer.received().contains("\"file\":\"")));
        String received = StubServer.received();
        assertTrue(received, received.contains("Tokyo is slow at night") && received.contains("me@example.com"));
    }

    @Test
    public void blankTextOrBadEmailKeepsSubmitOff() {
        FeedbackActivity screen = open();
        View submit = screen.findViewById(R.id.tv_submit);
        ((EditText) screen.findViewById(R.id.ev_feedback_suggestion)).setText("   ");
        Wait.until(10000, () -> true);
        assertEquals("Please describe the problem", ((TextView) screen.findViewById(R.id.tv_feedback_suggestion_left_count)).getText().toString());
        assertFalse(submit.isEnabled());

        ((EditText) screen.findViewById(R.id.ev_feedback_suggestion)).setText("No connection");
        ((EditText) screen.findViewById(R.id.et_feedback_email)).setText("me@");
        Wait.until(10000, () -> true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_feedback_email_error).getVisibility());
        assertFalse(submit.isEnabled());

        ((EditText) screen.findViewById(R.id.et_feedback_email)).setText("me@example.com");
        Wait.until(10000, () -> true);
        assertTrue(submit.isEnabled());
    }
}
