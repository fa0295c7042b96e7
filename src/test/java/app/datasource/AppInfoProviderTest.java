package app.datasource;

import android.content.Context;
import app.ads.CoroutineUtils;
import org.robolectric.RuntimeEnvironment;
import com.miderex.code.Der;
import kotlinx.coroutines.Deferred;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppInfoProviderTest {

    /** A server conf / encrypted body coded by libcdef comes back as its text through AppInfoProvider.decodeAsync. */
    @Test
    public void decodeAsyncReadsWhatLibcdefCoded() {
        Context context = RuntimeEnvironment.getApplication();
        String json = "{\"host\":\"10.0.0.1\",\"port\":8388}";
        String coded = Der.encode(context, AppInfoProvider.INSTANCE.getPackageInfo(context), json, null, false);
        Deferred<String> decoded = AppInfoProvider.INSTANCE.decodeAsync(context, coded, null);
        assertEquals(json, CoroutineUtils.runBlocking(null, (scope, continuation) -> decoded.await(continuation)));
    }
}
