package unnamed;

import app.client.main.common.CoroutineUtils;
import app.home.fragment.CheckConnectionFragment;
import app.client.main.home.connect.fragment.VpnStateRefreshTask;
import app.client.main.home.connect.fragment.VpnStateUpdateTask;

import f0.a.g0_2;
import f0.a.u0;

/**
 * Kind 0 runs VpnStateUpdateTask and kind 1 runs VpnStateRefreshTask for the owner with the
 * boolean. A null state throws NullPointerException on unboxing, and the owner must be a
 * CheckConnectionFragment.
 */
public final class BooleanLaunchHandler extends e0.v.c.k implements e0.v.b.l {

    public final int kind;
    public final Object owner;

    @Override
    public final Object j(Object state) {
        switch(kind) {
            case 0: {
                boolean it = (Boolean) state;
                g0_2 dispatcher = u0.a;
                CoroutineUtils.runBlocking(f0.a.g3.s.b, new VpnStateUpdateTask((CheckConnectionFragment) this.owner, it, null));
                return e0.o.a;
            }
            case 1: {
                boolean it = (Boolean) state;
                g0_2 dispatcher = u0.a;
                CoroutineUtils.runBlocking(f0.a.g3.s.b, new VpnStateRefreshTask((CheckConnectionFragment) this.owner, it, null));
                return e0.o.a;
            }
            default: throw null;
        }
    }

    public BooleanLaunchHandler(int kind, Object instance) {
        super(1);
        this.kind = kind;
        this.owner = instance;
    }
}
