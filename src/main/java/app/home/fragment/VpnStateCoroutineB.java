package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

// Reports the result of this check step (41 on success, 42 on error) to the view model and the adapter.
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$pair3$1$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnStateCoroutineB extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment this$0;
    public final boolean $success2;

    // Runs the same body as l directly, with no suspension point. The continuation is only read
    // for its context, and the result is Unit.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g continuation = (e0.s.g) obj2;
        CheckConnectionFragment checkConnectionFragment = this.this$0;
        boolean success = this.$success2;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        CheckConnectionFragment companion = CheckConnectionFragment.Companion;
        checkConnectionFragment.getViewModel().checkState.j(success ? new Integer(41) : new Integer(42));
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment.adapter;
        // Without an adapter only the view model is updated.
        if (checkConnectionAdapter != null) {
            String str = success ? "success" : "error";
            int parseColor = Color.parseColor(success ? "#FFFFFF" : "#FFA1A1");
            // Item 3 gets the status text and colour, but the text goes in a different slot than
            // in VpnStateCoroutineA, with its own final argument.
            CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, null, str, null, null,
                    new Integer(parseColor), null, null, null, null, null, null, 4032);
        }
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // If obj carries a failure, it is rethrown here, before any state is posted.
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
        return e0.o.a;
    }

    // Arity 2 matches h, which takes the scope and the continuation.
    public VpnStateCoroutineB(CheckConnectionFragment checkConnectionFragment, boolean success, e0.s.g<? super VpnStateCoroutineB> continuation) {
        super(2, (e0.s.g) continuation);
        this.this$0 = checkConnectionFragment;
        this.$success2 = success;
    }

    // Each start builds a fresh instance with the same fragment and flag.
    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new VpnStateCoroutineB(this.this$0, this.$success2, (e0.s.g) continuation);
    }
}
