package app.datasource;

/**
 * Suspend state for getFallbackServer, which is annotated under another method name.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt",
        l = {193, 197}, m = "getCurrentShowingServer")
public final class CurrentServerContinuation extends e0.s.q.a.c {
    public Object L$0;
    public Object result;
    public int label;
    public final AdStateStore provider;

    public CurrentServerContinuation(AdStateStore adStateStore, e0.s.g<? super CurrentServerContinuation> continuation) {
        super((e0.s.g) continuation);
        this.provider = adStateStore;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        // Sets the sign bit and leaves the low bits alone, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with this same object, so the fields above carry state into that call.
        return this.provider.getFallbackServer(this);
    }
}
