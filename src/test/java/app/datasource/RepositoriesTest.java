package app.datasource;

import app.ads.CoroutineUtils;
import app.analysis.SessionController;
import app.home.ConnectionRepository;
import app.home.UpgradeRepository;
import app.invite.FeedbackRepository;
import app.invite.ShareRepositoryProvider;
import app.location.LocationRepository;
import com.miderex.core.model.Proxy;
import com.miderex.lightsail.home.model.UpgradeInfo;
import com.miderex.lightsail.location.model.AllServers2;
import com.miderex.lightsail.slider.model.FeedbackData;
import com.miderex.lightsail.slider.model.FeedbackTextResponse;
import com.miderex.lightsail.slider.model.InvitationInfo;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The data layer as the app joins it (its repositories, started by AppApplication), on the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        return CoroutineUtils.runBlocking(null, block);
    }

    @Before
    public void pointAtStandIn() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
    }

    @Test
    public void freshInstallFetchesServerListUpgradeAndInvitation() {
        AllServers2 servers = await((scope, c) -> LocationRepository.Companion.getInstance().fetchAllServers(c));
        assertEquals("New York", servers.getNormalServers().get(0).getCityName());
        assertSame(servers, await((scope, c) -> AdStateStore.INSTANCE.getAllServers(c)));
        // A server of the stored list, its conf turned into a Proxy as the connect path does it.
        Proxy proxy = await((scope, c) -> ConnectionRepository.Companion.getInstance().pickDefaultProxy(c));
        assertEquals("127.0.0.1", proxy.getHost());

        Response<UpgradeInfo> upgrade = await((scope, c) -> UpgradeRepository.getInstance().fetchUpgradeInfo(c));
        assertEquals("2.3.0", upgrade.body().getVersionName());

        InvitationInfo invitation = await((scope, c) -> ShareRepositoryProvider.getInstance().fetchInvitation(c));
        assertEquals(6, invitation.getInvitationCode().length());
    }

    /** Answers of the API host (base_url) sent as application/lightsail-encrypted are decrypted by the app's interceptor. */
    @Test
    public void encryptedApiAnswersAreDecrypted() throws Exception {
        int port = Integer.parseInt(StubServer.start(0).replaceAll(".*:", ""));
        StubServer.stop();
        StubServer.start(port, true);
        try {
            Response<UpgradeInfo> upgrade = await((scope, c) -> UpgradeRepository.getInstance().fetchUpgradeInfo(c));
            assertEquals("2.3.0", upgrade.body().getVersionName());
            assertTrue(StubServer.received(), StubServer.received().contains("\"encrypted /update\":1"));
        } finally {
            StubServer.stop();
            StubServer.start(port, false);
        }
    }

    @Test
    public void feedbackTextAndLogRowReachTheStandIn() throws Exception {
        FeedbackData data = new FeedbackData(2, "user@example.com", "The list loads slowly", new java.util.concurrent.ConcurrentHashMap<>());
        FeedbackTextResponse feedback = await((scope, c) -> FeedbackRepository.getInstance().submitFeedback(data, c));
        assertEquals(200, feedback.getErrno());

        // The log queue's loop (started with SessionController) sends the rows stored before the writes that start a
        // pass, so the row goes out with the pass of a later write; while idle it waits 2, 4, ... up to 64 s between passes.
        SessionController.getInstance().logUpgrade(18650, 1, false, true);
        Thread.sleep(1000);
        SessionController.getInstance().logUpgrade(18651, 1, false, true);
        String received = StubServer.received();
        for (int i = 0; i < 700 && !received.contains("\"type\":\"upd\""); i++) {
            Thread.sleep(100);
            received = StubServer.received();
        }
        assertTrue(received, received.contains("The list loads slowly"));
        assertTrue(received, received.contains("\"type\":\"upd\",\"t\":"));
        assertTrue(received, received.contains("\"v\":18650"));
    }
}
