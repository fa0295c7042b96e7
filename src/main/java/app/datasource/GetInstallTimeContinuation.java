/*
 * Holds the resume state for PreferencesKeys.getTimeMillisOrNow, so that suspend call can pause
 * and continue through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {215}, m = "getInstallTime")
public final class GetInstallTimeContinuation extends ContinuationImpl {
    // Holds the resumed value or failure until getTimeMillisOrNow reads it.
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public GetInstallTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super GetInstallTimeContinuation> gVar) {
        super((Continuation) gVar);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so getTimeMillisOrNow reuses this continuation instead
        // of creating a new one.
        this.label |= Integer.MIN_VALUE;
        // Resumes getTimeMillisOrNow from its saved label.
        return this.preferencesKeys.getTimeMillisOrNow(this);
    }
}
