/*
 * Turns one call to Der.encode into a two-argument suspend lambda capturing a context, two strings
 * and a boolean flag. create gives each run its own copy of those four values. invokeSuspend asks
 * AppInfoProvider for the context's package info on every run, then returns Der.encode's result
 * unchanged. With no suspension point in the body, a run finishes as soon as it is resumed.
 */
package app.datasource;

import android.content.Context;

import app.ads.CoroutineUtils;

import com.miderex.code.Der;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider$SyncAESEncrypt$encodeSync$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class EncodeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String data;
    public final String extra;
    // Only handed on to Der.encode as its last argument.
    public final boolean flag;

    public EncodeSyncCoroutine(Context context, String data, String extra, boolean flag, Continuation<? super EncodeSyncCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.data = data;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EncodeSyncCoroutine(this.context, this.data, this.extra, this.flag, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        // Takes the direct route of running the body on this instance, so create is skipped and
        // the receiver argument is never read.
        Continuation completion = (Continuation) continuation;
        Context context = this.context;
        String data = this.data;
        String extra = this.extra;
        boolean flag = this.flag;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return Der.encode(context, AppInfoProvider.INSTANCE.getPackageInfo(context), data, extra, flag);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        return Der.encode(context, AppInfoProvider.INSTANCE.getPackageInfo(context), this.data, this.extra, this.flag);
    }
}
