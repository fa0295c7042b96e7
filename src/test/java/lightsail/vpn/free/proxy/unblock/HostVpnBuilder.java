package lightsail.vpn.free.proxy.unblock;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.TreeSet;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's VPN interface builder (registered in robolectric.properties). This host has no TUN
 * device: establish gives the descriptor of a plain file standing in for it, through which no
 * packet flows. The addresses, routes and DNS servers are taken as given (Robolectric's JDK lacks
 * the numeric address parser the framework uses for them); the apps kept out of the VPN are noted.
 */
@Implements(VpnService.Builder.class)
public class HostVpnBuilder {

    @RealObject private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    /** The packages this builder keeps out of the VPN. */
    private final Set<String> disallowed = new TreeSet<>();

    /** The packages kept out of the VPN by the last interface established. */
    private static Set<String> established = Set.of();

    /** As the framework does, an app that is not installed is refused. */
    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        disallowed.add(packageName);
        return builder;
    }

    public static Set<String> disallowedApplications() {
        return established;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        established = Set.copyOf(disallowed);
        System.out.println("VPN interface: apps kept out " + new TreeSet<>(established));
        File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }
}
