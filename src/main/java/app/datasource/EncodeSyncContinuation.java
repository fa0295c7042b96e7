/*
 * Saves the suspended state of AppInfoProvider.encode so that it can go on later. When resumed,
 * invokeSuspend keeps the incoming value in result and calls encode again on the same provider,
 * passing null, null, null and false with this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider$SyncAESEncrypt", f = "MemoryDataProvider.kt", l = 83, m = "encodeSync")
public final class EncodeSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppInfoProvider encrypt;

    public EncodeSyncContinuation(AppInfoProvider encrypt, Continuation<? super EncodeSyncContinuation> continuation) {
        super((Continuation) continuation);
        this.encrypt = encrypt;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin resume convention, so encode can tell
        // this resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.encrypt.encode(null, null, null, false, this);
    }
}
