/*
 * Holds the suspended state of PreferencesKeys.getIntegerOrOne, so that on resume invokeSuspend
 * stores the delivered value and calls that method again with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {246}, m = "getConnectCount")
/* compiled from: PreferencesKeys.kt */
public final class ConnectCountContinuation2 extends ContinuationImpl {
    // Resume value, read back by getIntegerOrOne after it is re-entered.
    public Object result;
    public int label;
    public final PreferencesKeys provider;

    public ConnectCountContinuation2(PreferencesKeys appSettings, Continuation<? super ConnectCountContinuation2> continuation) {
        super((Continuation) continuation);
        this.provider = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resume, so the re-entered method continues from the saved
        // label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getIntegerOrOne(this);
    }
}
