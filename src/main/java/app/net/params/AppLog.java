package app.net.params;

// Logger that discards every message.
public final class AppLog implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        e0.v.c.j.e(message, "message");
    }
}
