package app.datasource;

/**
 * Suspend state for DoublePrefCollector.a while it emits.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$getConnectCount$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ConnectCountEmitContinuation extends e0.s.q.a.c {
    public Object value;
    public int label;
    public final DoublePrefCollector this$0;

    public ConnectCountEmitContinuation(DoublePrefCollector doublePrefCollector, e0.s.g continuation) {
        super(continuation);
        this.this$0 = doublePrefCollector;
    }

    @Override
    public final Object l(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value; the resumed result is held in the value field instead.
        return this.this$0.a(null, this);
    }
}
