package lightsail.vpn.free.proxy.unblock;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager (registered in robolectric.properties): as on a device, an installed package reports a
 * signing certificate. Robolectric installs the app from its manifest without one; this gives it a certificate of its
 * own, which is not the publisher's, so the app's signature check still fails.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {

    private static final Signature HOST_CERTIFICATE = new Signature("30820100");

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[] {HOST_CERTIFICATE};
        }
        return info;
    }
}
