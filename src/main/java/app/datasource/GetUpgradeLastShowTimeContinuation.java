/*
 * Holds the resume state for PreferencesKeys.getLongOrUtc, so that suspend call can pause and
 * continue through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {289}, m = "getUpgradeLastShowTime")
public final class GetUpgradeLastShowTimeContinuation extends ContinuationImpl {
    // Holds the resumed value or failure until getLongOrUtc reads it.
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public GetUpgradeLastShowTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super GetUpgradeLastShowTimeContinuation> gVar) {
        super((Continuation) gVar);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so getLongOrUtc reuses this continuation instead of
        // creating a new one and losing its progress.
        this.label |= Integer.MIN_VALUE;
        // Resumes getLongOrUtc from its saved label.
        return this.preferencesKeys.getLongOrUtc(this);
    }
}
