/*
 * Lets a suspended SettingCollector.emit carry on. invokeSuspend saves the value it is resumed
 * with in result, flags label through its sign bit, and calls emit again on the same collector
 * with a null value and this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getInstallSubChannel$$inlined$map$1$2", f = "PreferencesKeys.kt", l = 135, m = "emit")
public final class InstallSubChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingCollector collector;

    public InstallSubChannelEmitContinuation(SettingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
