/*
 * Coroutine body that marks row 2 of the connection check adapter with the text "secure" in white.
 * It captures only the fragment and reads its adapter when it runs. invoke and invokeSuspend do
 * the same update, and create builds a fresh instance for each continuation.
 */
package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$4", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class SecureQosContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment2 fragment;

    public SecureQosContinuation(CheckConnectionFragment2 checkConnectionFragment2, Continuation<? super SecureQosContinuation> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new SecureQosContinuation(this.fragment, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        if (gVar != null) {
            gVar.getContext();
        }
        Unit oVar = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(oVar);
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment2.adapter;
        // With no adapter there is no update, and the result is null instead of Unit.INSTANCE.
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            // There is no availability flag here, so the colour is fixed at #FFFFFF. The text goes
            // into a different argument slot from the latency and percentage bodies.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, null, null, "secure", null, null, Integer.valueOf(Color.parseColor("#FFFFFF")), null, null, null, null, 3840);
        }
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The adapter is read when the body runs, so a cleared adapter leads to a null result.
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        Unit oVar;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 2, null, null, null, "secure", null, null, Integer.valueOf(Color.parseColor("#FFFFFF")), null, null, null, null, 3840);
            oVar = Unit.INSTANCE;
        }
        return oVar;
    }
}
