/*
 * Packs twelve small no-argument actions into one Function0. kind picks the action, and owner
 * holds the object it works on. owner is cast to the type that kind needs only when invoke runs,
 * so a wrong pairing fails with ClassCastException at that point. Kinds 1 to 11 each return Unit
 * after their effect. Kinds 7 and 9 also reach the AdsRepository singleton.
 */
package unnamed;

import android.app.Activity;

import app.vpn.service.BaseVpnService;
import app.proxy.qos.ProcessSupervisor;
import app.analysis.SessionController;
import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.filter.fragment.ProxyFilterFragment;
import app.home.fragment.CheckConnectionFragment;
import app.location.adapter.CityListAdapter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Lambda;

public final class ActionRunner extends Lambda implements Function0 {

    public final Object owner;

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                // Lifecycle's CoroutineLiveData clearing its own block runner: the library runs its own code, the app never builds this kind.
                throw new UnsupportedOperationException("CoroutineLiveData block runner");
            // Kinds 1, 2 and 3 run identical code, each passing 33 to the owning service's
            // notifyState.
            case 1:
                ((BaseVpnService) this.owner).notifyState(33);
                return Unit.INSTANCE;
            case 2:
                ((BaseVpnService) this.owner).notifyState(33);
                return Unit.INSTANCE;
            case 3:
                ((BaseVpnService) this.owner).notifyState(33);
                return Unit.INSTANCE;
            case 4: {
                // Drain the process's error stream
                ProcessSupervisor processRunner = (ProcessSupervisor) this.owner;
                // The process is read from the supervisor when the action runs, so the stream
                // comes from whichever process it holds at that moment.
                Process process = processRunner.getProcess();
                e0.v.c.j.c(process);
                InputStream errorStream = process.getErrorStream();
                e0.v.c.j.d(errorStream, "process!!.errorStream");
                processRunner.readLines(errorStream, StringNoOpAction.DEFAULT_INSTANCE);
                return Unit.INSTANCE;
            }
            // Differs from kind 4 only in handing StringNoOpAction.ALTERNATE_INSTANCE to
            // readLines.
            case 5: {
                ProcessSupervisor processSupervisor = (ProcessSupervisor) this.owner;
                Process process = processSupervisor.getProcess();
                e0.v.c.j.c(process);
                InputStream errorStream = process.getErrorStream();
                e0.v.c.j.d(errorStream, "process!!.errorStream");
                processSupervisor.readLines(errorStream, StringNoOpAction.ALTERNATE_INSTANCE);
                return Unit.INSTANCE;
            }
            case 6:
                ((SessionController) this.owner).rateLimiter = null;
                return Unit.INSTANCE;
            case 7:
                // The transition is overridden only when fetchAdNoCallback(null, 13) returns
                // non-null and the fragment still has an activity; otherwise the action does
                // nothing.
                if (AdsRepository.Companion.getInstance().fetchAdNoCallback(null, 13) != null) {
                    Activity activity = ((ProxyFilterFragment) this.owner).getActivity();
                    if (activity != null) {
                        activity.overridePendingTransition(0, 0);
                    }
                }
                return Unit.INSTANCE;
            case 8: {
                GlobalScope scope = GlobalScope.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The block is launched in GlobalScope rather than in a lifecycle scope of the
                // fragment.
                CoroutineUtils.launch(
                        scope, Dispatchers.getMain().getImmediate(), 0, RewardedAdClosedBlockKt.rewardedAdClosedBlock((CheckConnectionFragment) this.owner), 2, null
                );
                return Unit.INSTANCE;
            }
            case 9: {
                CityListAdapter adapter = (CityListAdapter) this.owner;
                // A null repository makes the action a no-op, so no ad is shown until it is set.
                if (adapter.repository != null) {
                    AdsRepository.Companion.getInstance().showUnlockPremiumServerRewardedAd(adapter.activity, adapter.repository);
                }
                return Unit.INSTANCE;
            }
            // Any holder of the same BooleanRef sees true after this action has run.
            case 10:
                ((Ref.BooleanRef) this.owner).element = true;
                return Unit.INSTANCE;
            // Forwards to the wrapped action's invoke() and discards its result.
            case 11:
                ((Function0) this.owner).invoke();
                return Unit.INSTANCE;
            // Kinds above 11 throw NullPointerException from throw null.
            default:
                throw null;
        }
    }

    public ActionRunner(int n, Object runner) {
        super(0);
        this.kind = n;
        this.owner = runner;
    }
}
