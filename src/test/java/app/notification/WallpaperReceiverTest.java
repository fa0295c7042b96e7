package app.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The wallpaper receiver, registered in code: the system's wallpaper-changed broadcast reaches its listener until it unregisters. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperReceiverTest {

    /** The app starts with each test: its requests go to the servers' stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void wallpaperChangeReachesTheListenerWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger changes = new AtomicInteger();
        WallpaperReceiver receiver = new WallpaperReceiver();
        receiver.listener = changes::incrementAndGet;
        receiver.register(app);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes.get());
        receiver.unregister(app);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, changes.get());
    }
}
