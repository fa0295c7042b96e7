package app.datasource;

import java.util.Objects;

public final class GsonHolder {
    static {
        // Two e0.v.c.n objects naming originalGson and gson are built and kept by nothing.
        new e0.v.c.n(e0.v.c.t.a(GsonHolder.class), "originalGson", "getOriginalGson()Lcom/google/gson/Gson;");
        e0.v.c.u factory = e0.v.c.t.a;
        Objects.requireNonNull(factory);
        new e0.v.c.n(e0.v.c.t.a(GsonHolder.class), "gson", "getGson()Lcom/google/gson/Gson;");
        Objects.requireNonNull(factory);
    }

    public GsonHolder(e0.v.c.g marker) {
    }
}
