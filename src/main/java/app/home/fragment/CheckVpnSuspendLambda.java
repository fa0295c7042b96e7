/*
 * Coroutine body used during the VPN check. It writes 33 into the fragment view model's remoteIp
 * and, if the fragment has a connection adapter, calls updateItemWithDefaults for item 2 with the
 * value 1. create makes a fresh copy bound to the same fragment for each start, and invoke runs
 * the same steps directly without creating one.
 */
package app.home.fragment;

import app.connection.ui.CheckConnectionAdapter;
import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$3",
    f = "CheckConnectionFragment2.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CheckVpnSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The fragment whose view model and adapter the body updates; it is passed on to every
    // instance made by create.
    public final CheckConnectionFragment2 fragment;

    public CheckVpnSuspendLambda(CheckConnectionFragment2 fragment, Continuation<? super CheckVpnSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CheckVpnSuspendLambda(this.fragment, (Continuation) completion);
    }

    // 直接执行与 l 相同的逻辑
    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        CheckConnectionFragment2 fragment = this.fragment;
        // The completion is used only to read its context. Nothing is resumed through it, and the
        // result is returned straight to the caller.
        if (completion != null) {
            completion.getContext();
        }
        Unit result = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        fragment.getViewModel().remoteIp.j(Integer.valueOf(33));
        CheckConnectionAdapter adapter = fragment.connectionAdapter;
        if (adapter == null) {
            // Without an adapter, invoke returns null; otherwise the Unit set above is kept. This
            // matches what invokeSuspend returns.
            result = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults(adapter, 2, Integer.valueOf(1), null, null, null, null, null, null, null, null, null, null, 4092);
        }
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        this.fragment.getViewModel().remoteIp.j(Integer.valueOf(33));

        // The adapter may be null. In that case only remoteIp is updated and the body returns null
        // instead of Unit.
        CheckConnectionAdapter adapter = this.fragment.connectionAdapter;
        Unit unit;
        if (adapter == null) {
            unit = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults(adapter, 2, Integer.valueOf(1), null, null, null, null, null, null, null, null, null, null, 4092);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
