package app.datasource;

import android.os.HandlerThread;
import kotlin.jvm.functions.Function0;

public final class HandlerThreadFactory extends e0.v.c.k<HandlerThread> implements Function0<HandlerThread> {
    public static final HandlerThreadFactory INSTANCE = new HandlerThreadFactory();

    public HandlerThreadFactory() {
        super(0);
    }

    @Override
    public HandlerThread invoke() {
        // The thread is started before it is returned, so callers always receive a running thread
        // named dd.
        HandlerThread handlerThread = new HandlerThread("dd");
        handlerThread.start();
        return handlerThread;
    }
}
