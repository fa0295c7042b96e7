package app.datasource;

/**
 * Resume state for getIntegerOrZero. The resumed value travels in result, not as an argument.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {414}, m = "getClickCount")
public final class GetClickCountContinuation extends e0.s.q.a.c {
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public GetClickCountContinuation(PreferencesKeys preferencesKeys, e0.s.g<? super GetClickCountContinuation> gVar) {
        super((e0.s.g) gVar);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low 31 bits, e.g. 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.preferencesKeys.getIntegerOrZero(this);
    }
}
