package lightsail.vpn.free.proxy.unblock;

import android.content.Context;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services, for the tests that give the device them (@Config(shadows = ...)):
 * the advertising id lookup answers this device's id, where the stand-in of a host without Play
 * services fails.
 */
@Implements(value = AdvertisingIdClient.class, isInAndroidSdk = false)
public class PlayServicesAdvertisingId {
    /** The device's advertising id. */
    public static final String ID = "0c1f9a52-7d3e-4b8a-9f61-2a7e5d0c4b13";

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ID, false);
    }
}
