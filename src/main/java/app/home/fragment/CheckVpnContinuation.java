/*
 * A two-argument suspend block bound to a CheckConnectionFragment and two check results. When it
 * runs, it updates item 3 of the fragment's adapter with a status derived from both flags. create
 * and invoke each build a fresh copy from the same three captured values, so a run never reuses a
 * block that has already started.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$6", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment fragment;
    public final boolean firstResult;
    public final boolean secondResult;

    public CheckVpnContinuation(CheckConnectionFragment checkConnectionFragment, boolean first, boolean second, Continuation<? super CheckVpnContinuation> gVar) {
        super(2, (Continuation) gVar);
        this.fragment = checkConnectionFragment;
        this.firstResult = first;
        this.secondResult = second;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // Copies the captured fragment and flags into a new instance tied to the given
        // continuation; the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new CheckVpnContinuation(this.fragment, this.firstResult, this.secondResult, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object gVar) {
        // Runs a new copy at once with Unit as the resume value, ignoring the first argument.
        return new CheckVpnContinuation(this.fragment, this.firstResult, this.secondResult, (Continuation) gVar).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to CoroutineUtils.throwOnFailure before anything touches the
        // adapter.
        CoroutineUtils.throwOnFailure(obj);
        CheckVpnContinuation continuation = this;
        CheckConnectionFragment checkConnectionFragment = continuation.fragment;
        boolean first = continuation.firstResult;
        Unit unit = null;
        boolean second = continuation.secondResult;
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment.adapter;
        if (checkConnectionAdapter != null) {
            // Item 3 gets status 2 only when both checks passed, otherwise 3
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, new Integer(first && second ? 2 : 3), null, null, null, null, null, null, null, null, null, null, 4092);
            unit = Unit.INSTANCE;
        }
        // Returns null when the fragment has no adapter yet and Unit after an update, so callers
        // can tell the two cases apart.
        return unit;
    }
}
