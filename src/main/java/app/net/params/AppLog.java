package app.net.params;

// Logger that discards every message.
public final class AppLog implements i0.n1.b {
    @Override
    public void a(String message) {
        e0.v.c.j.e(message, "message");
    }
}
