package com.miderex.lightsail.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.datasource.PreferencesKeys;
import app.home.NotificationRepository;
import app.home.NotificationRepositoryCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lightsail.vpn.free.proxy.unblock.R;
import lightsail.vpn.free.proxy.unblock.Wait;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** Notices: Home's bell shows new ones; the list is newest first; once read, the bell follows the newest id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NotificationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void noticesNewestFirstAndReadOnceOpened() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View bell = home.findViewById(R.id.iv_notification);
        assertTrue(Wait.until(5000, () -> bell.getVisibility() == View.VISIBLE && bell.isSelected()));
        bell.performClick();
        assertFalse(bell.isSelected());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        assertTrue(Wait.until(3000, () -> list.getChildCount() == 3));
        assertEquals("Invite friends", title(list, 0));
        assertEquals("Welcome", title(list, 2));

        int read = (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrMinusOneAlt(c));
        assertEquals(NotificationRepository.getInstance().latestNotification.getLatestId(), read);
        // the next fetch (the next start) finds nothing newer, so the bell shows no dot
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new NotificationRepositoryCoroutine(NotificationRepository.getInstance()).run(c));
        ShadowLooper.idleMainLooper();
        assertFalse(NotificationRepository.getInstance().latestNotification.getReadPoint());
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_notice_category)).getText().toString();
    }
}
