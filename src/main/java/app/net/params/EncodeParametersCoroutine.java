/*
 * Produces the encoded form of the interceptor's shared parameter map and caches it in
 * encodedParams. The dirty flag, set by the observers whenever a parameter changes, decides
 * whether to encode again or return the cached string. Each run works on a fresh instance made by
 * create or invoke. The map is serialized to JSON with Gson through HashMapTypeToken, every byte
 * is XORed, and the result is Base64-encoded with the "=" padding removed.
 */
package app.net.params;

import android.util.Base64;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;

import e0.v.c.j;

import java.nio.charset.Charset;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.example.app.datasource.net.okhttp.ParamsInterceptor$encodeParametersAsync$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
/* compiled from: ParamsInterceptor.kt */
public final class EncodeParametersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParamsInterceptor interceptor;

    public EncodeParametersCoroutine(ParamsInterceptor paramsInterceptor, Continuation<? super EncodeParametersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EncodeParametersCoroutine(this.interceptor, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new EncodeParametersCoroutine(this.interceptor, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Re-encode only when a parameter changed since the last encoding.
        if (!this.interceptor.dirty.compareAndSet(true, false)) {
            // The flag starts true, so the first call always encodes; later calls return the
            // cached string until an observer reports a change.
            return this.interceptor.encodedParams;
        }
        ParamsInterceptor paramsInterceptor = this.interceptor;
        // JSON, each byte XOR 76, then URL-safe Base64 without padding.
        byte[] bytes = AdStateStore.INSTANCE.getGson().toJson(this.interceptor.params, new HashMapTypeToken().getType()).getBytes(Charsets.UTF_8);
        j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        // Each byte is boxed into a list and turned back into an array; the length equals the
        // JSON's UTF-8 byte count.
        ArrayList arrayList = new ArrayList(bytes.length);
        for (byte b : bytes) {
            arrayList.add(new Byte((byte) (((byte) b) ^ 76)));
        }
        // Flag 10 is Base64.NO_WRAP (2) plus Base64.URL_SAFE (8): no line breaks, and '-' and '_'
        // in place of '+' and '/'.
        byte[] encode = Base64.encode(CollectionsKt.toByteArray(arrayList), 10);
        j.d(encode, "encode(\n                        MemoryDataProvider.gson.toJson(\n                            commonsParameters.also { s -> NoLog.e(\"retrofit\") { s.toString() } },\n                            object : TypeToken<HashMap<String, Any>>() {}.type\n                        ).toByteArray().map { it.xor(76) }.toByteArray(),\n                        Base64.NO_WRAP or Base64.URL_SAFE\n                    )");
        Charset forName = Charset.forName("utf-8");
        j.d(forName, "forName(\"utf-8\")");
        // Removing "=" drops the padding: 4 input bytes encode to 8 characters ending in "==",
        // which become 6.
        paramsInterceptor.encodedParams = StringsKt.replace(new String(encode, forName), "=", "", false);
        return this.interceptor.encodedParams;
    }
}
