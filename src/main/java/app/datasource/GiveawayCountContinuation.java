package app.datasource;

/**
 * Suspend state for getLastGiveawayPremiumServersCountInADay.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {505}, m = "getLastGiveawayPremiumServersCountInADay")
public final class GiveawayCountContinuation extends e0.s.q.a.c {
    public Object result;
    public int label;
    public final AppSettings provider;

    public GiveawayCountContinuation(AppSettings appSettings, e0.s.g<? super GiveawayCountContinuation> continuation) {
        super((e0.s.g) continuation);
        this.provider = appSettings;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the low bits, then re-enters with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getLastGiveawayPremiumServersCountInADay(this);
    }
}
