/*
 * Coroutine body that writes a proxy's latency into row 2 of the connection check adapter. The
 * text is white when the proxy is available and #FFA1A1 when it is not. Both invoke and
 * invokeSuspend run the update at once, reading the adapter from the captured fragment at that
 * moment. create rebuilds the body with the same captured fragment, flag and qos.
 */
package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import com.miderex.core.model.ProxyQos;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$2", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class QosStatusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The fields are captured values; only the adapter is looked up later, through the fragment.
    public final CheckConnectionFragment2 fragment;
    public final boolean available;
    public final ProxyQos qos;

    public QosStatusContinuation(CheckConnectionFragment2 checkConnectionFragment2, boolean z, ProxyQos proxyQos, Continuation<? super QosStatusContinuation> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment2;
        this.available = z;
        this.qos = proxyQos;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new QosStatusContinuation(this.fragment, this.available, this.qos, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        boolean z = this.available;
        ProxyQos proxyQos = this.qos;
        if (gVar != null) {
            gVar.getContext();
        }
        Unit oVar = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(oVar);
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment2.adapter;
        // With no adapter nothing is updated, and the result is null instead of Unit.INSTANCE.
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            // Latency is truncated to whole milliseconds, so 123.9 becomes "123ms". When the proxy
            // is unavailable, the text argument is null and qos.latency is not read.
            String latency = z ? new StringBuilder().append((int) proxyQos.latency).append("ms").toString() : null;
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, latency, null, null, Integer.valueOf(Color.parseColor(z ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, null, 4032);
        }
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        // The result is Unit.INSTANCE only after an update and null when the adapter is absent,
        // the same as invoke.
        Object result = null;
        if (checkConnectionAdapter != null) {
            String latency = this.available ? new StringBuilder().append((int) this.qos.latency).append("ms").toString() : null;
            // The colour depends only on available, so an available proxy with high latency still
            // shows white.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, latency, null, null, Integer.valueOf(Color.parseColor(this.available ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, null, 4032);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
