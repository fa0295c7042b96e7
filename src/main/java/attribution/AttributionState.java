/*
 * Static holder for state that the attribution classes share across threads. The static
 * initializer creates one single-thread executor and wraps it as a coroutine dispatcher, so work
 * dispatched there runs one task at a time in submission order; it also fills a default channel
 * Bundle. context, config and channelListener stay null until assigned from outside, so getContext
 * and getConfig return null before that.
 */
package attribution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.miderex.attribution.ChannelListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import unnamed.AttributionConfig;

/** Shared attribution state: context, config, listener, a single-thread dispatcher
 * and the default channel bundle. */
@SuppressLint("StaticFieldLeak")
public abstract class AttributionState {
    public static final ExecutorCoroutineDispatcher dispatcher;
    public static final Bundle bundle;
    /**
     * Always null; nothing here creates an instance of this abstract class.
     */
    public static final AttributionState instance = null;
    public static boolean enabled = true;
    public static Context context;
    public static AttributionConfig config;
    public static ChannelListener channelListener;

    static {
        ExecutorService service = Executors.newSingleThreadExecutor();
        dispatcher = ExecutorsKt.from(service);
        Bundle defaultBundle = new Bundle();
        // The shared default marks type 0 and channel "gp"; the field is final but the Bundle
        // itself stays mutable, so a caller writing into it changes the default for every reader.
        defaultBundle.putInt("type", 0);
        defaultBundle.putString("channel", "gp");
        bundle = defaultBundle;
    }

    public static final AttributionConfig getConfig() {
        return config;
    }

    public static final Context getContext() {
        return context;
    }
}
