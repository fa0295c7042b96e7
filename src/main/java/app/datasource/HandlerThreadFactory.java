/*
 * A zero-argument function that creates, starts and returns a HandlerThread named "dd". INSTANCE
 * is one shared function object, but every invoke makes a separate thread.
 */
package app.datasource;

import android.os.HandlerThread;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerThreadFactory extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final HandlerThreadFactory INSTANCE = new HandlerThreadFactory();

    public HandlerThreadFactory() {
        super(0);
    }

    @Override
    public HandlerThread invoke() {
        HandlerThread handlerThread = new HandlerThread("dd");
        // The thread is started before it is returned so that its looper becomes available to the
        // caller.
        handlerThread.start();
        return handlerThread;
    }
}
