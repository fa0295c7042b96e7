package app.datasource;

import android.content.Context;

import app.ads.CoroutineUtils;

import com.miderex.code.Der;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.MemoryDataProvider$SyncAESEncrypt$decodeAsync$1", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class DecodeAsyncCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final Context context;
    public final String data;
    public final String extra;

    public DecodeAsyncCoroutine(Context context, String data, String extra, e0.s.g<? super DecodeAsyncCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.context = context;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        // The receiver is dropped. The copy carries only context, data and extra, so nothing in
        // this coroutine depends on the receiver.
        return (e0.s.g<e0.o>) (e0.s.g) new DecodeAsyncCoroutine(this.context, this.data, this.extra, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        Context context = this.context;
        String data = this.data;
        String extra = this.extra;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        // Package info is fetched again on every run, from the same context that is passed to
        // Der.decode.
        return Der.decode(context, SyncAESEncrypt.getPackageInfo2(SyncAESEncrypt.INSTANCE, context), data, extra);
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        // Der.decode's return value is the coroutine's result as is, with no check or conversion.
        return Der.decode(context, SyncAESEncrypt.getPackageInfo2(SyncAESEncrypt.INSTANCE, context), this.data, this.extra);
    }
}
