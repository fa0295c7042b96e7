/*
 * Keeps the suspension state of PreferencesKeys.getLongOrZero. label records where that method
 * stopped, and result receives the value the method resumes with.
 */
package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {541}, m = "getCacheAllServersUpdateTime")
public final class CacheUpdateTimeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PreferencesKeys this$0;

    public CacheUpdateTimeContinuation(PreferencesKeys preferencesKeys, Continuation<? super CacheUpdateTimeContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = preferencesKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this entry as a resumption rather than a fresh call, so getLongOrZero
        // continues from the step held in label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLongOrZero(this);
    }
}
