/*
 * Runs the first step of a connection check as a one-shot suspend block bound to a
 * CheckConnectionFragment2. It passes state 13 to the view model's stateLiveData, then, if the
 * fragment's adapter exists, updates list item 1 with the value 1 and leaves every other field at
 * its default. create and invoke each build a fresh copy carrying the same fragment, so repeated
 * launches never share progress.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment2 fragment;

    public CheckVpnStartCoroutine(CheckConnectionFragment2 checkConnectionFragment2, Continuation<? super CheckVpnStartCoroutine> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new CheckVpnStartCoroutine(this.fragment, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return new CheckVpnStartCoroutine(this.fragment, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the block was resumed with a failure, before any UI state is touched.
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        CheckConnectionFragment2 checkConnectionFragment22 = CheckConnectionFragment2.instance;
        checkConnectionFragment2.getViewModel().stateLiveData.j(new Integer(13));
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        // With no adapter the block completes with null instead of Unit; the state change above
        // has already happened either way.
        if (checkConnectionAdapter == null) {
            obj = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 1, new Integer(1), null, null, null, null, null, null, null, null, null, null, 4092);
            obj = Unit.INSTANCE;
        }
        return obj;
    }
}
