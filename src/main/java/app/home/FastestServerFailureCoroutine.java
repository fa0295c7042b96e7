/*
 * Suspend block that acts on captured search results. It first walks connectionResults, removing
 * entries whose listener is null and handing the current qosRef value to each remaining listener.
 * When a selected server with a city and a preferred city id are both present and the two ids
 * differ, it also shows a long toast and logs a "non_us_failed" analytics event with both ids and
 * the device MCC. It then returns Unit.
 */
package app.home;

import android.os.Bundle;
import android.widget.Toast;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.datasource.AdStateStore;
import app.net.params.DeviceInfo;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository$getFreeFastestCityServer2$3", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class FastestServerFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Mutated during the walk: null-valued entries are removed from this same map, so the caller
    // sees them gone afterwards.
    public final HashMap<Integer, VpnStatusListener> connectionResults;
    // A Ref box, so the QoS passed on is whatever element holds when invokeSuspend runs, not when
    // this block was built.
    public final Ref.ObjectRef<ProxyQos> qosRef;
    public final Triple<Proxy, CityWithOneServerVo, ServersList.Server> selectedServer;
    public final Integer preferredCityId;

    public FastestServerFailureCoroutine(HashMap<Integer, VpnStatusListener> connectionResults, Ref.ObjectRef<ProxyQos> qosRef, Triple<Proxy, CityWithOneServerVo, ServersList.Server> selectedServer, Integer preferredCityId, Continuation<? super FastestServerFailureCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.connectionResults = connectionResults;
        this.qosRef = qosRef;
        this.selectedServer = selectedServer;
        this.preferredCityId = preferredCityId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance carrying the same four captured values; the value argument is
        // not stored.
        return (Continuation<Unit>) (Continuation) new FastestServerFailureCoroutine(this.connectionResults, this.qosRef, this.selectedServer, this.preferredCityId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return ((FastestServerFailureCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        final HashMap<Integer, VpnStatusListener> connectionResults = this.connectionResults;
        Iterator<Map.Entry<Integer, VpnStatusListener>> iterator;
        // With a null map the iterator stays null and the loop body never runs.
        if (connectionResults == null) {
            iterator = null;
        }
        else {
            iterator = connectionResults.entrySet().iterator();
        }
        // Drop empty entries and pass the measured QoS to every remaining listener
        while (iterator != null) {
            final int hasNext = iterator.hasNext() ? 1 : 0;

            if (hasNext == 0) {
                break;
            }
            else {
                final Map.Entry<Integer, VpnStatusListener> entry = iterator.next();
                if (entry.getValue() == null) {
                    // Removal goes through the iterator, which HashMap allows during iteration;
                    // calling connectionResults.remove here would raise
                    // ConcurrentModificationException on the next step.
                    iterator.remove();
                }
                else {
                    final VpnStatusListener vpnStatusListener = entry.getValue();
                    if (vpnStatusListener == null) {
                        continue;
                    }

                    // Every remaining listener receives the same QoS object, in the map's
                    // iteration order.
                    vpnStatusListener.onQosChanged(qosRef.element);
                }
            }
        }
        final Triple<Proxy, CityWithOneServerVo, ServersList.Server> selectedServer = this.selectedServer;
        // value gets the selected city id only if the Triple and its CityWithOneServerVo are both
        // non-null; otherwise it stays null and the toast branch is skipped.
        Integer value = null;
        if (selectedServer != null) {
            final CityWithOneServerVo city = selectedServer.getSecond();
            if (city != null) {
                final int cityId = city.getCityId();
                value = new Integer(cityId);
            }
        }
        // The preferred id is unboxed, so ids compare by value: preferred 5 with selected 5 does
        // nothing, while preferred 5 with selected 7 shows the toast and logs the event.
        if (value != null && this.preferredCityId != null) {
            final int cityId2 = selectedServer.getSecond().getCityId();
            final Integer preferredCityId = this.preferredCityId;
            if (preferredCityId == null || cityId2 != preferredCityId) {
                // Duration 1 equals Toast.LENGTH_LONG.
                Toast.makeText(((AdStateStore)AdStateStore.INSTANCE).getContext(), (CharSequence)"Connection failed. Looking for other servers\u2026", 1).show();
                final AnalyticsLogger instance = AnalyticsLogger.INSTANCE;
                final Bundle bundle = new Bundle();
                bundle.putInt("city", (int)this.preferredCityId);
                bundle.putInt("chosen_city", selectedServer.getSecond().getCityId());
                bundle.putString("mcc", DeviceInfo.INSTANCE.getMcc());
                instance.logBundleEvent("non_us_failed", bundle);
            }
        }
        return Unit.INSTANCE;
    }
}
