/*
 * Builds the string behind the "pub" query value from PublicParamInterceptor's parameter map and
 * caches it on the interceptor. When the dirty flag is set, the flag is cleared and the map is
 * written as a flat JSON-style object, turned into UTF-8 bytes, XOR-masked and Base64-encoded.
 * Otherwise the cached string is returned unchanged.
 */
package app.network.interceptor;

import android.util.Base64;

import app.ads.CoroutineUtils;
import app.util.StringBuilderUtils;

import e0.v.c.j;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$encodeParametersAsync$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owns the map, the dirty flag and the cached result that this coroutine reads and writes.
    public final PublicParamInterceptor interceptor;

    public ParamEncoder(PublicParamInterceptor publicParamInterceptor, Continuation continuation) {
        super(2, continuation);
        this.interceptor = publicParamInterceptor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        j.e(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ParamEncoder(this.interceptor, completion);
    }

    // Runs a fresh instance straight through invokeSuspend and returns the encoded string, because
    // the body never suspends.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        j.e(continuation, "completion");
        return new ParamEncoder(this.interceptor, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // re-encode only when a parameter changed since the last run
        if (this.interceptor.dirty.compareAndSet(true, false)) {
            StringBuilder json = StringBuilderUtils.create("{");
            int count = 0;
            for (Map.Entry<String, Object> entry : this.interceptor.params.entrySet()) {
                json.append("\"");
                json.append(entry.getKey());
                json.append("\"");
                json.append(":");
                // Numbers are written bare and everything else in quotes, as in {"n":100,"f":"x"};
                // keys come in HashMap iteration order.
                if (entry.getValue() instanceof Number) {
                    json.append(entry.getValue());
                } else {
                    json.append("\"");
                    json.append(entry.getValue());
                    json.append("\"");
                }
                count++;
                // A comma follows every entry but the last, so twelve entries give eleven commas.
                if (count < this.interceptor.params.size()) {
                    json.append(",");
                }
            }
            String sb = json.append("}").toString();
            j.d(sb, "json.toString()");
            byte[] bytes = sb.getBytes(Charsets.UTF_8);
            j.d(bytes, "(this as java.lang.String).getBytes(charset)");
            // XOR-mask every byte, then URL-safe Base64 without padding
            ArrayList<Byte> arrayList = new ArrayList<>(bytes.length);
            for (byte b : bytes) {
                arrayList.add(Byte.valueOf((byte) (((byte) b) ^ 76)));
            }
            byte[] masked = CollectionsKt.toByteArray(arrayList);
            PublicParamInterceptor publicParamInterceptor = this.interceptor;
            // Flag 10 is NO_WRAP plus URL_SAFE: the output has no line breaks and uses - and _ in
            // place of + and /.
            byte[] encoded = Base64.encode(masked, 10);
            j.d(encoded, "Base64.encode(string, Ba\u2026_WRAP or Base64.URL_SAFE)");
            Charset charset = Charset.forName("utf-8");
            j.d(charset, "Charset.forName(\"utf-8\")");
            // Padding is removed: 5 input bytes encode to 8 characters ending in one =, which
            // leaves 7.
            publicParamInterceptor.encodedParams = StringsKt.replace(new String(encoded, charset), "=", "", false);
            return this.interceptor.encodedParams;
        }
        return this.interceptor.encodedParams;
    }
}
