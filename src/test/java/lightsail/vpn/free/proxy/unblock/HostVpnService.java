package lightsail.vpn.free.proxy.unblock;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The host's VPN service (registered in robolectric.properties). The user has accepted the
 * system's VPN consent dialog once, so prepare answers null as a device does from then on; protect
 * reports a socket kept outside the tunnel (this host routes nothing through a tunnel, so every
 * socket already is).
 */
@Implements(VpnService.class)
public class HostVpnService extends ShadowVpnService {

    @Implementation
    protected static Intent prepare(Context context) {
        return null;
    }

    @Implementation
    protected boolean protect(int socket) {
        return true;
    }
}
