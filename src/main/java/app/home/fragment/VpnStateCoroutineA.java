package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

// Reports the result of this check step (51 on success, 52 on error) to the view model and the adapter.
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$pair2$1$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnStateCoroutineA extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment this$0;
    public final boolean $success;

    // Runs the same body as l directly on the current call, with no suspension point. The
    // continuation is only read for its context, and the result is always Unit.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g continuation = (e0.s.g) obj2;
        CheckConnectionFragment checkConnectionFragment = this.this$0;
        boolean success = this.$success;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        CheckConnectionFragment companion = CheckConnectionFragment.Companion;
        checkConnectionFragment.getViewModel().checkState.j(success ? new Integer(51) : new Integer(52));
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment.adapter;
        // A null adapter means only the view model gets the state and no list item changes.
        if (checkConnectionAdapter != null) {
            String str = success ? "success" : "error";
            int parseColor = Color.parseColor(success ? "#FFFFFF" : "#FFA1A1");
            // Item 3 is updated with the status text and colour: white on success, light red on
            // error. The last argument here differs from the one in VpnStateCoroutineB, as does
            // the slot the text goes in.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, null, str, null, null,
                    new Integer(parseColor), null, null, null, null, null, 3968);
        }
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // If obj carries a failure, it is rethrown here, before any state is posted.
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment checkConnectionFragment = this.this$0;
        CheckConnectionFragment companion = CheckConnectionFragment.Companion;
        checkConnectionFragment.getViewModel().checkState.j(this.$success ? new Integer(51) : new Integer(52));
        CheckConnectionAdapter checkConnectionAdapter = this.this$0.adapter;
        if (checkConnectionAdapter != null) {
            boolean success = this.$success;
            String str = success ? "success" : "error";
            int parseColor = Color.parseColor(success ? "#FFFFFF" : "#FFA1A1");
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, null, str, null, null,
                    new Integer(parseColor), null, null, null, null, null, 3968);
        }
        return e0.o.a;
    }

    // Arity 2 matches h, which takes the scope and the continuation.
    public VpnStateCoroutineA(CheckConnectionFragment checkConnectionFragment, boolean success, e0.s.g<? super VpnStateCoroutineA> continuation) {
        super(2, (e0.s.g) continuation);
        this.this$0 = checkConnectionFragment;
        this.$success = success;
    }

    // Each start gets a fresh instance with the same fragment and flag, so no state is carried
    // between runs.
    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new VpnStateCoroutineA(this.this$0, this.$success, (e0.s.g) continuation);
    }
}
