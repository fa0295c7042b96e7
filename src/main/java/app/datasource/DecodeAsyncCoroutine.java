/*
 * Turns one call to Der.decode into a two-argument suspend lambda that captures a context and two
 * strings. create copies those captured values onto a fresh lambda bound to the new continuation.
 * invokeSuspend then looks up the package info for the context through AppInfoProvider and returns
 * Der.decode's result as the lambda's result. The body has no suspension point, so a run ends the
 * first time it is resumed.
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

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider$SyncAESEncrypt$decodeAsync$1", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class DecodeAsyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String data;
    public final String extra;

    public DecodeAsyncCoroutine(Context context, String data, String extra, Continuation<? super DecodeAsyncCoroutine> continuation) {
        // The arity 2 matches Function2, which here takes a receiver and the completion
        // continuation.
        super(2, (Continuation) continuation);
        this.context = context;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DecodeAsyncCoroutine(this.context, this.data, this.extra, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        // Runs the body on this instance itself and skips create, so the receiver argument plays
        // no part and the package info is fetched again on each call.
        Continuation completion = (Continuation) continuation;
        Context context = this.context;
        String data = this.data;
        String extra = this.extra;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return Der.decode(context, AppInfoProvider.INSTANCE.getPackageInfo(context), data, extra);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        return Der.decode(context, AppInfoProvider.INSTANCE.getPackageInfo(context), this.data, this.extra);
    }
}
