package lightsail.vpn.free.proxy.unblock;

import android.app.LoadedApk;
import android.content.pm.ApplicationInfo;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's installed package (registered in robolectric.properties): Android's installer unpacks
 * an app's native libraries into the folder that applicationInfo.nativeLibraryDir names; Robolectric
 * installs the app without one. Here the build's folder of native libraries (target/native, the
 * JVM's java.library.path) is that folder: the app's JNI library libcdef.so and its two programs
 * libabcd.so and libbcde.so.
 */
@Implements(value = LoadedApk.class, isInAndroidSdk = false)
public class HostLoadedApk extends ShadowLoadedApk {

    @RealObject private LoadedApk loadedApk;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = reflector(LoadedApkReflector.class, loadedApk).getApplicationInfo();
        if (info != null && info.nativeLibraryDir == null) {
            String path = System.getProperty("java.library.path", "").split(File.pathSeparator)[0];
            info.nativeLibraryDir = new File(path).getAbsolutePath();
        }
        return info;
    }

    @ForType(LoadedApk.class)
    interface LoadedApkReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
