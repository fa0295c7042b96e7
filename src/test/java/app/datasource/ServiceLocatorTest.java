package app.datasource;

import android.app.Application;
import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.db.entity.LogEntity;
import app.network.ApiUrlsKt;
import app.redeem.api.FeedbackService;
import app.redeem.api.InvitationService;
import app.remote.firebase.FirebaseRepository;
import app.remote.firebase.ParseLocalRemoteConfigContinuation;
import app.server.api.ServerListApi;
import app.server.api.UpgradeApi;
import app.vpn.service.BaseApplication;
import c0.e.b.o.database.dao.LogDao;
import com.google.firebase.FirebaseApp;
import com.miderex.lightsail.datasource.db.AppDatabase;
import com.miderex.lightsail.home.model.UpgradeInfo;
import com.miderex.lightsail.location.model.AllServers2;
import com.miderex.lightsail.slider.model.FeedbackTextResponse;
import com.miderex.lightsail.slider.model.InvitationInfo;
import java.util.HashMap;
import java.util.concurrent.Executors;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import lightsail.vpn.free.proxy.unblock.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's servers reached through ServiceLocator, on the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        return CoroutineUtils.runBlocking(null, block);
    }

    /** What AppApplication.onCreate does for the data layer before any request. */
    @Before
    public void setUp() throws Exception {
        System.setProperty("stub.server", StubServer.start(0));
        AdStateStore.INSTANCE.setContext(app);
        BaseApplication.Companion.setAppContext(app);
        FirebaseApp.initializeApp(app);
        FirebaseRepository repository = FirebaseRepository.getInstance();
        repository.setLocalConfig(CoroutineUtils.runBlocking(Dispatchers.getIO(),
                (Function2<CoroutineScope, Continuation<? super HashMap<String, String>>, Object>) (Object) new ParseLocalRemoteConfigContinuation(app, null)));
        repository.getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @Test
    public void freshInstallFetchesServerListUpgradeAndInvitation() {
        Response<AllServers2> servers = await((scope, c) -> ServiceLocator.resolve(ServerListApi.class).fetchServers(app.getPackageName(), c));
        assertEquals(0, servers.body().getCode());
        String conf = servers.body().getNormalServers().get(0).getServersList().get(0).getConfig();
        String proxy = await((scope, c) -> AppInfoProvider.INSTANCE.decodeAsync(app, conf, null).await(c));
        assertTrue(proxy, proxy.contains("127.0.0.1"));

        Response<UpgradeInfo> upgrade = await((scope, c) -> ServiceLocator.resolve(UpgradeApi.class).fetchUpgradeInfo(c));
        assertEquals(18650, upgrade.body().getVersionCode());

        Response<InvitationInfo> invitation = await((scope, c) -> ServiceLocator.resolve(InvitationService.class).fetchInvitation("device-1", c));
        assertEquals(0, invitation.body().getErrno());
        assertTrue(!invitation.body().getInvitationCode().isEmpty());
    }

    @Test
    public void feedbackTextAndLogRowReachTheServer() throws Exception {
        FeedbackTextResponse feedback = await((scope, c) -> ServiceLocator.resolve(FeedbackService.class)
                .sendFeedbackText(ApiUrlsKt.getFeedbackUrl() + "/feedback", "user@example.com", "The list loads slowly", c));
        assertEquals(200, feedback.getErrno());

        // Room refuses the main thread, as the app's callers know. The app's own rows (its log queue) share the table.
        LogDao logDao = AppDatabase.getInstance(app).logDao();
        LogEntity row = Executors.newSingleThreadExecutor().submit(() -> {
            logDao.insert(new LogEntity("speedTest", "ping 42"));
            return logDao.getLogs(100).stream().filter(log -> log.type.equals("speedTest")).findFirst().get();
        }).get();
        await((scope, c) -> ServiceLocator.resolve(LogApi.class).uploadLog(row.getUrl(), System.currentTimeMillis() - row.timestamp, row.block, c));

        String received = StubServer.received();
        assertTrue(received, received.contains("The list loads slowly"));
        assertTrue(received, received.contains("\"type\":\"spt\""));
    }
}
