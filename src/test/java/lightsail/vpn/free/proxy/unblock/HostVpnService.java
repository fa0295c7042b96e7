package lightsail.vpn.free.proxy.unblock;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's VPN service (registered in robolectric.properties). Until the user has accepted the
 * system's VPN consent dialog, prepare answers the intent of that dialog, as a device does; once
 * accepted ({@link #answer}), it answers null. protect reports a socket kept outside the tunnel
 * (this host routes nothing through a tunnel, so every socket already is).
 */
@Implements(VpnService.class)
public class HostVpnService extends ShadowVpnService {

    /** The system's VPN consent dialog. */
    static final ComponentName CONSENT = new ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    private static boolean consented;

    /** A new device: the consent not given yet (each test that connects starts with it). */
    public static void reset() {
        consented = false;
    }

    @Implementation
    protected static Intent prepare(Context context) {
        return consented ? null : new Intent().setComponent(CONSENT);
    }

    @Implementation
    protected boolean protect(int socket) {
        return true;
    }

    /**
     * Answers the consent dialog as a user accepting it: RESULT_OK to the activity that started it,
     * and the consent is kept. False for any other intent.
     */
    public static boolean answer(Activity activity, Intent intent) {
        if (!CONSENT.equals(intent.getComponent())) return false;
        consented = true;
        System.out.println("VPN consent: accepted");
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        return true;
    }
}
