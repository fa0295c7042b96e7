/*
 * Answers, as a suspend block bound to a CheckConnectionFragment2, whether the fragment is free to
 * start a check: it completes with Boolean true when isBusy() is false. create and invoke each
 * make a new instance carrying the same fragment, and invoke runs its body at once with Unit as
 * the resume value.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$2", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment2 fragment;

    public CheckVpnStatusCoroutine(CheckConnectionFragment2 checkConnectionFragment2, Continuation<? super CheckVpnStatusCoroutine> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new CheckVpnStatusCoroutine(this.fragment, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return new CheckVpnStatusCoroutine(this.fragment, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        CheckConnectionFragment2 checkConnectionFragment22 = CheckConnectionFragment2.instance;
        // The result is negated, so a busy fragment yields false; for example isBusy() returning
        // true gives Boolean false.
        return new Boolean(!checkConnectionFragment2.isBusy());
    }
}
