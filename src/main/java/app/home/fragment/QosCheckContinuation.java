/*
 * Coroutine body that writes a proxy's availability into row 2 of the connection check adapter as
 * a whole percentage. The text is coloured #FFFFFF when the proxy is available and #FFA1A1
 * otherwise. create copies the captured fragment, qos and flag into a new instance for a given
 * continuation. invoke and invokeSuspend each run the same update at once, without suspending.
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

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$3", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class QosCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // These are captured values. The adapter itself is read from the fragment when the body runs,
    // not when the lambda is built.
    public final CheckConnectionFragment2 fragment;
    public final ProxyQos qos;
    public final boolean available;

    public QosCheckContinuation(CheckConnectionFragment2 checkConnectionFragment2, ProxyQos proxyQos, boolean z, Continuation<? super QosCheckContinuation> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment2;
        this.qos = proxyQos;
        this.available = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new QosCheckContinuation(this.fragment, this.qos, this.available, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        ProxyQos proxyQos = this.qos;
        boolean z = this.available;
        if (gVar != null) {
            gVar.getContext();
        }
        Unit oVar = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(oVar);
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment2.adapter;
        // With no adapter nothing changes and invoke returns null; with one it returns
        // Unit.INSTANCE.
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            // Availability is scaled and truncated, not rounded: 0.987 becomes 98.7, is cast to
            // 98, and gives the text "98%".
            String percent = new StringBuilder().append((int) (proxyQos.availability * 100)).append('%').toString();
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, null, percent, null, null, Integer.valueOf(Color.parseColor(z ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, 3968);
        }
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The adapter is read at run time, so if it has been cleared, no update happens and the
        // result is null.
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        Unit oVar;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            String percent = new StringBuilder().append((int) (this.qos.availability * 100)).append('%').toString();
            // The percent text and the colour go into different argument slots from the ones the
            // latency body uses for its values.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, null, percent, null, null, Integer.valueOf(Color.parseColor(this.available ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, 3968);
            oVar = Unit.INSTANCE;
        }
        return oVar;
    }
}
