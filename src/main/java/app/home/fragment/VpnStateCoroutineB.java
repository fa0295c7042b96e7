/*
 * Kotlin suspend lambda that holds a CheckConnectionFragment and a success flag. create copies
 * them into a fresh instance for each continuation, and invoke or invokeSuspend runs the body,
 * which has no suspension point. Each body updates the view model's checkState first and the
 * adapter second.
 */
package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Reports the result of this check step (41 on success, 42 on error) to the view model and the adapter.
@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$pair3$1$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnStateCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured fragment, read for its view model and adapter each time the body runs.
    public final CheckConnectionFragment this$0;
    // Selects the success or error outcome for both the state code and the adapter row.
    public final boolean $success2;

    // invoke runs the body directly on the captured fields instead of going through create and
    // invokeSuspend; the scope is not used and the continuation is only asked for its context.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        CheckConnectionFragment checkConnectionFragment = this.this$0;
        boolean success = this.$success2;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        CheckConnectionFragment companion = CheckConnectionFragment.Companion;
        checkConnectionFragment.getViewModel().checkState.j(success ? new Integer(41) : new Integer(42));
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment.adapter;
        if (checkConnectionAdapter != null) {
            // Label and text colour follow the flag; when the adapter is null the checkState
            // update above still happens.
            String str = success ? "success" : "error";
            int parseColor = Color.parseColor(success ? "#FFFFFF" : "#FFA1A1");
            // Row 3 is updated with the label in the third argument and the colour in the sixth,
            // one slot earlier than in VpnStateCoroutineA, so this step fills different fields of
            // the same row.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, str, null, null,
                    new Integer(parseColor), null, null, null, null, null, null, 4032);
        }
        return unit;
    }

    // Checks the incoming result with throwOnFailure, then repeats invoke's body and returns Unit
    // at once.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment checkConnectionFragment = this.this$0;
        CheckConnectionFragment companion = CheckConnectionFragment.Companion;
        checkConnectionFragment.getViewModel().checkState.j(this.$success2 ? new Integer(41) : new Integer(42));
        CheckConnectionAdapter checkConnectionAdapter = this.this$0.adapter;
        if (checkConnectionAdapter != null) {
            boolean success = this.$success2;
            String str = success ? "success" : "error";
            int parseColor = Color.parseColor(success ? "#FFFFFF" : "#FFA1A1");
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, str, null, null,
                    new Integer(parseColor), null, null, null, null, null, null, 4032);
        }
        return Unit.INSTANCE;
    }

    public VpnStateCoroutineB(CheckConnectionFragment checkConnectionFragment, boolean success, Continuation<? super VpnStateCoroutineB> continuation) {
        // Arity 2 matches the Function2 shape of a coroutine block taking a scope and a
        // continuation.
        super(2, (Continuation) continuation);
        this.this$0 = checkConnectionFragment;
        this.$success2 = success;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VpnStateCoroutineB(this.this$0, this.$success2, (Continuation) continuation);
    }
}
