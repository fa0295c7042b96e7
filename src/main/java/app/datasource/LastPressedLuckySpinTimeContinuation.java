package app.datasource;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = 467, m = "getLastPressedLuckySpinTime")
public final class LastPressedLuckySpinTimeContinuation extends e0.s.q.a.c {
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public LastPressedLuckySpinTimeContinuation(PreferencesKeys preferencesKeys, e0.s.g<? super LastPressedLuckySpinTimeContinuation> continuation) {
        super((e0.s.g) continuation);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // With label 1, the OR gives -2147483647. The sign bit is set and the low bits still hold
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.preferencesKeys.getLastPressedLuckySpinTime(this);
    }
}
