/*
 * Holds the resume state for PreferencesKeys.checkAndMarkFirstRun, so that suspend call can pause
 * and continue through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {103}, m = "isFirstInApp")
public final class IsFirstInAppContinuation extends ContinuationImpl {
    // Holds the resumed value or failure until checkAndMarkFirstRun reads it.
    public Object result;
    public int label;
    public final PreferencesKeys preferencesKeys;

    public IsFirstInAppContinuation(PreferencesKeys preferencesKeys, Continuation<? super IsFirstInAppContinuation> gVar) {
        super((Continuation) gVar);
        this.preferencesKeys = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so checkAndMarkFirstRun reuses this continuation
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        // Resumes checkAndMarkFirstRun from its saved label.
        return this.preferencesKeys.checkAndMarkFirstRun(this);
    }
}
