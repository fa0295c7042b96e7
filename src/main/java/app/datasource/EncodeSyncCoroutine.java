package app.datasource;

import android.content.Context;

import app.ads.CoroutineUtils;

import com.miderex.code.Der;

@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.MemoryDataProvider$SyncAESEncrypt$encodeSync$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class EncodeSyncCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final Context context;
    public final String data;
    public final String extra;
    public final boolean flag;

    public EncodeSyncCoroutine(Context context, String data, String extra, boolean flag, e0.s.g<? super EncodeSyncCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.context = context;
        this.data = data;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final e0.s.g<e0.o> e(Object receiver, e0.s.g<?> continuation) {
        // The receiver is dropped. The copy keeps context, data, extra and flag, the only inputs
        // to Der.encode.
        return (e0.s.g<e0.o>) (e0.s.g) new EncodeSyncCoroutine(this.context, this.data, this.extra, this.flag, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object receiver, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        Context context = this.context;
        String data = this.data;
        String extra = this.extra;
        boolean flag = this.flag;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        // flag goes to Der.encode unchanged, and package info is fetched again from context on
        // every run.
        return Der.encode(context, SyncAESEncrypt.getPackageInfo2(SyncAESEncrypt.INSTANCE, context), data, extra, flag);
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Context context = this.context;
        // l and h must pass the same arguments in the same order, or the two paths encode
        // differently.
        return Der.encode(context, SyncAESEncrypt.getPackageInfo2(SyncAESEncrypt.INSTANCE, context), this.data, this.extra, this.flag);
    }
}
