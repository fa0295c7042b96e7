/*
 * Holds the suspended state of DeviceInfo.getBoardPlatform between resumptions: a saved local, the
 * result delivered on resume and the label that marks where to continue. On resume it stores the
 * result, sets the label's top bit and calls back into getBoardPlatform with itself.
 */
package app.net.params;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.example.app.datasource.net.okhttp.CommonParams", f = "CommonParams.kt", l = {97}, m = "getBoardPlatform")
/* compiled from: CommonParams.kt */
public final class BoardPlatformContinuation extends ContinuationImpl {
    public Object savedLocal0;
    public Object result;
    public int label;
    public final DeviceInfo deviceInfo;

    public BoardPlatformContinuation(DeviceInfo deviceInfo, Continuation<? super BoardPlatformContinuation> continuation) {
        super((Continuation) continuation);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.deviceInfo.getBoardPlatform(this);
    }
}
