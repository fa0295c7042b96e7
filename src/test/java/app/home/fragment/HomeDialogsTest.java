package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.ads.NoAdsPolicy;
import app.home.LaunchOnChangeObserver;
import app.home.UpgradeRepository;
import app.home.ui.fragment.DoubleConfirmFragment;
import app.home.VpnController;
import app.home.ui.fragment.HomeFragment;
import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;
import com.miderex.lightsail.widget.BottomSheetLayout;
import lightsail.vpn.free.proxy.unblock.Start;
import lightsail.vpn.free.proxy.unblock.Wait;
import lightsail.vpn.free.proxy.unblock.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The home screen's dialogs, opened where its code opens them, and their buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    private static DialogFragment dialog(HomeActivity home, String tag) {
        FragmentManager fragments = home.getSupportFragmentManager();
        // the upgrade check retries with growing waits
        Wait.until(30000, () -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private static boolean noAdsOffered() {
        try {
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> NoAdsPolicy.INSTANCE.isEnabled(done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noAdsOfferOnTheFirstHomeThenTheStandInsNewerRelease() {
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment noAds = dialog(first, NoAdsDialogFragment.TAG);
        noAds.requireView().findViewById(R.id.iv_close).performClick();
        assertTrue(Wait.until(10000, () -> !noAdsOffered()));   // stored as shown

        // the upgrade check runs when the network comes up, as in a new process (the repository outlives a test here)
        UpgradeRepository.getInstance().setSucceeded(false);
        new LaunchOnChangeObserver(UpgradeRepository.getInstance()).onChanged(true);
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment upgrade = dialog(next, "UpgradeFragment");
        assertEquals("Version 2.3.0", ((TextView) upgrade.requireView().findViewById(R.id.tv_upgrade_title)).getText().toString());
        upgrade.requireView().findViewById(R.id.tv_upgrade_btn).performClick();
        Intent store = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=lightsail.vpn.free.proxy.unblock"));
    }

    @Test
    public void failedConnectionDialogUnlessAnotherVpnIsAlwaysOn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        fragment.getViewModel().actionLiveData.setValue("com.miderex.lightsail.vpn.ACTION_VPN_FAIL");
        DialogFragment failed = dialog(home, ConnectionFailFragment.TAG);
        failed.requireView().findViewById(R.id.tv_finish).performClick();
        assertTrue(Wait.until(10000, () -> failed.getDialog() == null));

        Settings.Secure.putString(home.getContentResolver(), "always_on_vpn_app", "com.whatsapp");
        fragment.getViewModel().actionLiveData.setValue("com.miderex.lightsail.vpn.ACTION_VPN_FAIL");
        DialogFragment alwaysOn = dialog(home, "OtherVpnPermissionDialog");
        alwaysOn.requireView().findViewById(R.id.cl_one_button).performClick();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void locationChangeWhileConnectedAsksFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VpnController.getInstance().vpnActive.set(true);   // connected, as the service reports it
        home.findViewById(R.id.rl_choose_location).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        DialogFragment confirm = dialog(home, DoubleConfirmFragment.Companion.getTAG());
        Start.touch(confirm.requireView().findViewById(R.id.tv_cancel));
        assertTrue(Wait.until(10000, () -> confirm.getDialog() == null));
        VpnController.getInstance().vpnActive.set(false);
    }

    @Test
    public void stoppedVpnOffersTheEndOfPremiumChoices() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VpnController.getInstance().stoppedLiveData.setValue(true);
        DialogFragment premium = dialog(home, "PremiumServerDialog");
        premium.requireView().findViewById(R.id.ll_right_button).performClick();
        Intent spin = shadowOf(home).getNextStartedActivity();
        assertEquals(LuckySpinActivity.class.getName(), spin.getComponent().getClassName());
        assertTrue(spin.getBooleanExtra("autoSpin", false));
    }

    /** A drag of the bottom sheet that the system cancels settles the sheet, as a lift does (state 1 is dragging). */
    @Test
    public void aCancelledDragOfTheBottomSheetSettlesIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomSheetLayout sheet = home.findViewById(R.id.bsl_home_bottom_sheet);
        float y = sheet.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y - 200, 0));
        assertEquals(1, sheet.state);
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 100, y - 200, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, sheet.state);
    }

    /** The sheet lays its content out in its own bounds: its place in the parent and the content's margins don't move or narrow it. */
    @Test
    public void theSheetLaysItsContentOutInItsOwnBounds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomSheetLayout sheet = new BottomSheetLayout(home, null);
        android.view.View content = new android.view.View(home);
        android.view.ViewGroup.MarginLayoutParams margins = new android.view.ViewGroup.MarginLayoutParams(-1, -1);
        margins.leftMargin = 10;
        margins.rightMargin = 10;
        sheet.addView(content, margins);
        sheet.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        sheet.layout(0, 100, 400, 900);
        assertEquals(10, content.getLeft());
        assertEquals(380, content.getWidth());
        // the peek strip of the content shows at the sheet's bottom
        assertEquals(800 - (content.getHeight() - sheet.getMaxOffset()), content.getTop());
    }

    /**
     * A pull down on the list of an expanded sheet, at the list's top, moves the sheet, as nothing
     * under the finger scrolls that way, and its curved top is drawn again as it moves.
     */
    @Test
    public void anExpandedSheetFollowsAPullDownOnItsListAtTheTop() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomSheetLayout sheet = home.findViewById(R.id.bsl_home_bottom_sheet);
        sheet.animateTo(-sheet.getMaxOffset(), 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, sheet.state);
        int[] list = new int[2];
        home.findViewById(R.id.rv_apps).getLocationInWindow(list);
        int[] origin = new int[2];
        sheet.getLocationInWindow(origin);
        float y = list[1] - origin[1] + 40;
        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + 30, 0));
        assertEquals(1, sheet.state);
        shadowOf(sheet).clearWasInvalidated();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + 60, 0));
        assertTrue(shadowOf(sheet).wasInvalidated());
    }
}
