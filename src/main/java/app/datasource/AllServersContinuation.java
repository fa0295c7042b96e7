/*
 * Holds the suspended state of PreferencesKeys.getAllServers2, so that when the awaited work
 * resumes, invokeSuspend stores the delivered value and calls that method again with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {518}, m = "getAllServers2")
/* compiled from: PreferencesKeys.kt */
public final class AllServersContinuation extends ContinuationImpl {
    // Resume value, read back by getAllServers2 after it is re-entered.
    public Object result;
    public int label;

    public final PreferencesKeys provider;

    public AllServersContinuation(PreferencesKeys appSettings, Continuation<? super AllServersContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resume, so the re-entered method continues from the saved
        // label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getAllServers2(this);
    }
}
