package com.miderex.lightsail.slider.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.entercode.ui.InviteFriendsFragment;
import app.network.NetworkRepository;
import app.slider.ShareRepository;
import app.slider.ShareRepositoryFactory;
import java.lang.reflect.Field;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** Share and invite: the invitation that /promo/invite answers, copy link, and mail through the system. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    /**
     * As in a new process with the network up: the share repository is built once per process and
     * the network's state comes from the callbacks of the first test's application; both outlive a
     * test here.
     */
    private static void newProcessOnline() throws ReflectiveOperationException {
        Field instance = ShareRepositoryFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        NetworkRepository.getInstance().connectedLiveData.setValue(true);
    }

    @Test
    public void showsTheInvitationAndSharesItsLink() throws ReflectiveOperationException {
        newProcessOnline();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TextView code = share.findViewById(R.id.tv_invitation_code_content);
        InviteFriendsFragment fragment = (InviteFriendsFragment) share.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // the link is built after the invitation, with growing waits between tries
        assertTrue(Wait.until(30000, () -> code.length() == 6 && fragment.getShareUri() != null));
        assertTrue(StubServer.received(), StubServer.received().contains("\"code\":\"" + code.getText() + "\""));
        assertEquals("0", ((TextView) share.findViewById(R.id.tv_invitation_count)).getText().toString());
        // a later load of the invitation (the start's own load may end after the link is built)
        // keeps the link when it cannot be shortened
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, done) -> ShareRepository.getInstance().loadInvitation(done));
        assertFalse(Wait.until(3000, () -> fragment.getShareUri() == null));

        slot(share, "Copy Link").performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(Wait.until(10000, () -> clipboard.hasPrimaryClip()));
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(code.getText()) && copied.contains(fragment.getShareUri().toString()));

        slot(share, "Email").performClick();
        Wait.until(10000, () -> shadowOf(share).peekNextStartedActivity() != null);
        Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(copied, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The share slot's icon under this label. */
    private static View slot(ShareActivity share, String label) {
        int[] names = {R.id.tv_app1, R.id.tv_app2, R.id.tv_app3, R.id.tv_app4, R.id.tv_app5};
        int[] icons = {R.id.iv_app1, R.id.iv_app2, R.id.iv_app3, R.id.iv_app4, R.id.iv_app5};
        for (int i = 0; i < names.length; i++) {
            if (label.contentEquals(((TextView) share.findViewById(names[i])).getText())) return share.findViewById(icons[i]);
        }
        throw new AssertionError("no share slot " + label);
    }
}
