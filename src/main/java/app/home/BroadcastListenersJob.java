/*
 * Suspend block that passes one received payload string to every registered VpnStatusListener in
 * the repository's proxyCallbacks map. Entries whose listener is null are removed through the
 * iterator during the same walk, so the map is pruned while it is notified. invoke and
 * invokeSuspend run the same loop. create copies the repository and the payload into a new job for
 * each start.
 */
package app.home;

import java.util.Iterator;
import java.util.Map;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$broadcastListener$3", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class BroadcastListenersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The action string, passed unchanged to each listener.
    public final String payload;
    public final VpnRepository repository;

    public BroadcastListenersJob(VpnRepository vpnRepository, String str, Continuation<? super BroadcastListenersJob> continuation) {
        super(2, (Continuation) continuation);
        this.repository = vpnRepository;
        this.payload = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BroadcastListenersJob(this.repository, this.payload, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        VpnRepository vpnRepository = this.repository;
        String payload = this.payload;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // Entries are deleted with iterator.remove, which is the supported way to delete during a
        // walk. Calling remove on the map inside the loop could break the iteration for maps whose
        // iterators are fail-fast.
        Iterator<Map.Entry<Integer, VpnStatusListener>> iterator = vpnRepository.proxyCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = iterator.next();
            if (next.getValue() == null) {
                iterator.remove();
            } else {
                VpnStatusListener vpnStatusListener = next.getValue();
                // The value is read a second time here; this check skips the call if it is null by
                // then.
                if (vpnStatusListener != null) {
                    vpnStatusListener.onActionReceived(payload);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in the resumed value is rethrown before any listener is notified, so no
        // listener sees the payload in that case.
        CoroutineUtils.throwOnFailure(obj);
        Iterator<Map.Entry<Integer, VpnStatusListener>> iterator = this.repository.proxyCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = iterator.next();
            if (next.getValue() == null) {
                iterator.remove();
            } else {
                VpnStatusListener vpnStatusListener = next.getValue();
                if (vpnStatusListener != null) {
                    vpnStatusListener.onActionReceived(this.payload);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
