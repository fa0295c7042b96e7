/*
 * Holds the resume state for PreferencesKeys.getIntegerOrZero, so that suspend call can pause and
 * continue through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {414}, m = "getClickCount")
public final class GetClickCountContinuation extends ContinuationImpl {
    // Holds the resumed value or failure until getIntegerOrZero reads it.
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public GetClickCountContinuation(PreferencesKeys preferencesKeys, Continuation<? super GetClickCountContinuation> gVar) {
        super((Continuation) gVar);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so getIntegerOrZero reuses this continuation instead of
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        // Resumes getIntegerOrZero from its saved label.
        return this.preferencesKeys.getIntegerOrZero(this);
    }
}
