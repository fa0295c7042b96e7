/*
 * Holds the suspended state of DeviceInfo.getDeviceId between resumptions: two saved locals, a
 * saved flag, the result delivered on resume and the label marking where to continue. On resume it
 * records the result, sets the label's top bit and re-enters getDeviceId with null, false and
 * itself.
 */
package app.net.params;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.example.app.datasource.net.okhttp.CommonParams", f = "CommonParams.kt", l = {29}, m = "getUUid2")
/* compiled from: CommonParams.kt */
public final class Uuid2Continuation extends ContinuationImpl {
    public Object savedLocal0;
    public Object savedLocal1;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final DeviceInfo deviceInfo;

    public Uuid2Continuation(DeviceInfo deviceInfo, Continuation<? super Uuid2Continuation> continuation) {
        super((Continuation) continuation);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.deviceInfo.getDeviceId(null, false, this);
    }
}
