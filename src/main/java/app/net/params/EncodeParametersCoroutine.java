package app.net.params;

import android.util.Base64;

import com.example.app.ads.CoroutineUtils;
import app.datasource.AdStateStore;

import e0.v.c.j;

import java.nio.charset.Charset;
import java.util.ArrayList;

@e0.s.q.a.e(c = "com.example.app.datasource.net.okhttp.ParamsInterceptor$encodeParametersAsync$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
/* compiled from: ParamsInterceptor.kt */
public final class EncodeParametersCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final ParamsInterceptor interceptor;

    public EncodeParametersCoroutine(ParamsInterceptor paramsInterceptor, e0.s.g<? super EncodeParametersCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new EncodeParametersCoroutine(this.interceptor, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g continuation = (e0.s.g) obj2;
        return new EncodeParametersCoroutine(this.interceptor, continuation).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Re-encode only when a parameter changed since the last encoding.
        if (!this.interceptor.dirty.compareAndSet(true, false)) {
            return this.interceptor.encodedParams;
        }
        ParamsInterceptor paramsInterceptor = this.interceptor;
        // JSON, each byte XOR 76, then URL-safe Base64 without padding.
        byte[] bytes = AdStateStore.INSTANCE.getGson().h(this.interceptor.params, new HashMapTypeToken().b).getBytes(e0.a0.a.a);
        j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        ArrayList arrayList = new ArrayList(bytes.length);
        for (byte b : bytes) {
            // Example: the byte 0x7B becomes 0x7B ^ 0x4C = 0x37.
            arrayList.add(new Byte((byte) (((byte) b) ^ 76)));
        }
        // 10 is NO_WRAP (2) plus URL_SAFE (8). Padding is still produced here.
        byte[] encode = Base64.encode(e0.p.h.N(arrayList), 10);
        j.d(encode, "encode(\n                        MemoryDataProvider.gson.toJson(\n                            commonsParameters.also { s -> NoLog.e(\"retrofit\") { s.toString() } },\n                            object : TypeToken<HashMap<String, Any>>() {}.type\n                        ).toByteArray().map { it.xor(76) }.toByteArray(),\n                        Base64.NO_WRAP or Base64.URL_SAFE\n                    )");
        Charset forName = Charset.forName("utf-8");
        j.d(forName, "forName(\"utf-8\")");
        // Strips trailing "=". For example, 4 input bytes encode to 8 characters with 2 "=",
        // leaving 6. The result is cached for later calls.
        paramsInterceptor.encodedParams = e0.a0.h.y(new String(encode, forName), "=", "", false, 4);
        return this.interceptor.encodedParams;
    }
}
