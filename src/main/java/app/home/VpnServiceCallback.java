/*
 * Receives the VPN service's callbacks and hands them on. Status and traffic events become jobs on
 * the main dispatcher that work with the given VpnController, while errors and real-time traffic
 * go to AnalyticsLogger. QoS results go to the shared flow that the controller keeps for a
 * matching pending request. Most callbacks only schedule work and return, so their jobs may run
 * after the callback has finished.
 */
package app.home;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.analysis.ConnectionCheckLogger;
import app.vpn.service.VpnServiceCallbackStub;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class VpnServiceCallback extends VpnServiceCallbackStub {
    public final VpnController viewModel;

    public VpnServiceCallback(VpnController viewModel) {
        this.viewModel = viewModel;
        new HashSet<>();
    }

    @Override
    public void onRealTimeTraffic(Traffic traffic, RealTimeTrafficLog log, long startTime, int state) {
        // Launched in the AnalyticsLogger scope rather than GlobalScope, and without naming the
        // main dispatcher as the other jobs here do.
        CoroutineUtils.launch(AnalyticsLogger.INSTANCE, null, 0, new ConnectionCheckLogger(traffic, log, startTime, state, null), 3, null);
    }

    @Override
    public void onRunningStateChanged(int state) {
        // The job runs on the main dispatcher whatever thread the service calls back on, and the
        // state is passed through unchanged.
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new RunningStateChangeJob(state, viewModel, null), 2, null);
    }

    @Override
    public void onError(String str) {
        if (str == null) {
            // A null message is logged as an empty string, so logCount always receives a non-null
            // value.
            str = "";
        }
        AnalyticsLogger.INSTANCE.logCount(str);
    }

    @Override
    public void onTrafficUpdate(Traffic traffic, Proxy proxy, long startTime) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new TrafficUpdateJob(viewModel, startTime, traffic, proxy, null), 2, null);
    }

    @Override
    public void onConnectionFinished(Traffic traffic, Proxy proxy, int state, long startTime) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new ConnectionClosedLambda(viewModel, traffic, state, proxy, startTime, null), 2, null);
        // The flag is cleared on the calling thread right after scheduling, so
        // ConnectionClosedLambda may already find vpnActive false when it runs. The old value from
        // getAndSet is not used.
        viewModel.vpnActive.getAndSet(false);
    }

    @Override
    public void onNotification(String str) {
    }

    @Override
    public void onQosReceived(String str, List<ProxyQos> proxyQos) {
        // A reply with no key, or with a null or empty QoS list, is dropped before any lookup.
        if (str == null) {
            return;
        }
        if (proxyQos == null || proxyQos.isEmpty()) {
            return;
        }
        // Find the pending request registered for this key
        Iterator<Pair<String, MutableSharedFlow<List<ProxyQos>>>> it = viewModel.pendingRequests.iterator();
        Pair<String, MutableSharedFlow<List<ProxyQos>>> entry = null;
        // The search stops at the first pair whose key equals str, and areEqual tolerates null
        // keys. For example, with [("a", f1), ("b", f2)] and str "b", f2 is chosen.
        while (it.hasNext()) {
            Pair<String, MutableSharedFlow<List<ProxyQos>>> candidate = it.next();
            if (Intrinsics.areEqual(candidate.getFirst(), str)) {
                entry = candidate;
                break;
            }
        }
        if (entry == null) {
            return;
        }
        MutableSharedFlow<List<ProxyQos>> qosFlow = entry.getSecond();
        if (qosFlow == null) {
            return;
        }
        // tryEmit never suspends this callback, and its boolean result is not checked.
        qosFlow.tryEmit(proxyQos);
    }
}
