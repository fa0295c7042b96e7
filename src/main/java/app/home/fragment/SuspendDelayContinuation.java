/*
 * Holds the resume point for CheckConnectionFragment2's suspendDelay. When resumed, invokeSuspend
 * records the result, sets the top bit of suspendFlags, and calls suspendDelay again through
 * access$suspendDelay on the stored fragment, passing this object as the continuation.
 */
package app.home.fragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2", f = "CheckConnectionFragment2.kt", l = 583, m = "suspendDelay")
public final class SuspendDelayContinuation extends ContinuationImpl {
    public final CheckConnectionFragment2 fragment;
    public Object savedValue;
    public long savedFirst;
    public int savedIndex;
    public Object result;
    public int suspendFlags;

    public SuspendDelayContinuation(CheckConnectionFragment2 checkConnectionFragment2, Continuation<? super SuspendDelayContinuation> gVar) {
        super((Continuation) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The bit is OR-ed in, so any lower bits already in suspendFlags are kept; for example 1
        // becomes 0x80000001.
        this.suspendFlags |= 0x80000000;
        return CheckConnectionFragment2.access$suspendDelay(this.fragment, 0L, null, this);
    }
}
