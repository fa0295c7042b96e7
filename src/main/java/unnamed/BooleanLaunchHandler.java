/*
 * Reacts to a Boolean by running a task for a CheckConnectionFragment on the main dispatcher
 * through CoroutineUtils.runBlocking. Kind 0 builds a VpnStateUpdateTask and kind 1 a
 * VpnStateRefreshTask, and each task is given the fragment and the flag.
 */
package unnamed;

import app.ads.CoroutineUtils;
import app.home.fragment.CheckConnectionFragment;
import app.client.main.home.connect.fragment.VpnStateRefreshTask;
import app.client.main.home.connect.fragment.VpnStateUpdateTask;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Lambda;

public final class BooleanLaunchHandler extends Lambda implements Function1 {

    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke(Object state) {
        switch(kind) {
            case 0: {
                // Unboxing the argument means a null input throws NullPointerException before any
                // task is built.
                boolean it = (Boolean) state;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineUtils.runBlocking(Dispatchers.getMain(), new VpnStateUpdateTask((CheckConnectionFragment) this.owner, it, null));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean it = (Boolean) state;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineUtils.runBlocking(Dispatchers.getMain(), new VpnStateRefreshTask((CheckConnectionFragment) this.owner, it, null));
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            default: throw null;
        }
    }

    /**
     * instance must be the CheckConnectionFragment that the tasks run against.
     */
    public BooleanLaunchHandler(int kind, Object instance) {
        super(1);
        this.kind = kind;
        this.owner = instance;
    }
}
