package com.miderex.lightsail.html.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import java.net.ServerSocket;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServer;

/** The lobby opens Remote Config's page on the servers' stand-in; an unreachable lobby shows the loading-fail view. */
@RunWith(RobolectricTestRunner.class)
public class GameLobbyActivityTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.server", server);
    }

    private static WebView open() {
        GameLobbyActivity lobby = Robolectric.buildActivity(GameLobbyActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);   // the fragment loads after 200 ms
        return (WebView) ((FrameLayout) lobby.findViewById(R.id.fl_webView)).getChildAt(0);
    }

    @Test
    public void opensTheRemoteConfigLobbyAndShowsTheFailViewWhenItCannotLoad() throws Exception {
        WebView web = open();
        assertEquals(server + "/index?lib=local&pageid=2&entry=vpnbanner", shadowOf(web).getLastLoadedUrl());
        View root = web.getRootView();
        assertEquals(View.GONE, root.findViewById(R.id.fl_game_lobby_loading_fail).getVisibility());

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("stub.server", "http://127.0.0.1:" + closed);     // nothing listens there
        try {
            root = open().getRootView();
        } finally {
            System.setProperty("stub.server", server);
        }
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_game_lobby_loading_fail).getVisibility());
        TextView text = root.findViewById(R.id.tv_loading_fail_text);
        assertTrue(text.getText().length() > 0);
    }

    /** The exit dialog left open while the user is away still closes the lobby when they come back and confirm. */
    @Test
    public void exitDialogClosesTheLobbyAfterTheUserComesBack() {
        ActivityController<GameLobbyActivity> controller = Robolectric.buildActivity(GameLobbyActivity.class).setup();
        GameLobbyActivity lobby = controller.get();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        lobby.findViewById(R.id.iv_nav).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().restart().start().resume();
        DialogFragment exit = (DialogFragment) lobby.getSupportFragmentManager().findFragmentByTag("ExitDoubleConfirmDialog");
        exit.requireView().findViewById(R.id.view_yes).performClick();
        assertTrue(lobby.isFinishing());
    }

    /** A recreated lobby shows the loading overlay; the app going to the background meanwhile does not keep it up. */
    @Test
    public void theLoadingOverlayOfARecreatedLobbyEndsAfterTheAppWentToTheBackground() {
        ActivityController<GameLobbyActivity> controller = Robolectric.buildActivity(GameLobbyActivity.class).setup(new Bundle());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("LoadingFragment3"));
        controller.pause().saveInstanceState(new Bundle()).stop();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("LoadingFragment3"));
    }
}
