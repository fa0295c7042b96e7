package lightsail.vpn.free.proxy.unblock;

/** What the Android build generates for the app: the fields the code reads. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "lightsail.vpn.free.proxy.unblock";
    public static final int VERSION_CODE = 18558;
    public static final String VERSION_NAME = "2.0.18558";

    private BuildConfig() {
    }
}
