/*
 * Sends one traffic update (traffic, proxy, timestamp) to each VpnServiceCallback in the service's
 * callbacks. It follows a begin/get/finish broadcast sequence: beginBroadcast gives a count, and
 * each item is fetched by index and called. Items that throw DeadObjectException go into
 * pendingCallbacks. unregisterAllCallbacks then runs before finishBroadcast ends the broadcast.
 * Errors from beginBroadcast, a single callback or finishBroadcast are swallowed, so one failing
 * listener does not stop the others. invoke repeats the body inline without a new instance.
 */
package app.vpn.service;

import android.os.DeadObjectException;

import app.ads.CoroutineUtils;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$updateTraffic$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class UpdateTrafficCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The service, traffic, proxy and timestamp are captured when the coroutine is built and
    // passed unchanged to every callback. create copies all four into the new instance.
    public final BaseVpnService service;
    public final Traffic traffic;
    public final Proxy proxy;
    public final long timestamp;

    public UpdateTrafficCoroutine(BaseVpnService baseVpnService, Traffic traffic, Proxy proxy, long timestamp, Continuation<? super UpdateTrafficCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
        this.traffic = traffic;
        this.proxy = proxy;
        this.timestamp = timestamp;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateTrafficCoroutine(this.service, this.traffic, this.proxy, this.timestamp, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // If beginBroadcast throws, count stays 0. The loop is then skipped, but
        // unregisterAllCallbacks and finishBroadcast still run.
        int count = 0;
        int index = 0;
        try {
            count = this.service.callbacks.beginBroadcast();
        } catch (Exception e) {
            BaseVpnService baseVpnService = BaseVpnService.instance;
        }
        // The loop visits indices 0 to count-1. next is index+1, and the loop breaks once next
        // reaches count. For example, count 3 calls items 0, 1 and 2.
        if (count > 0) {
            while (true) {
                int next = index + 1;
                VpnServiceCallback broadcastItem = this.service.callbacks.getBroadcastItem(index);
                // A null item is passed over without ending the loop.
                if (broadcastItem != null) {
                    try {
                        broadcastItem.onTrafficUpdate(this.traffic, this.proxy, this.timestamp);
                    } catch (DeadObjectException e) {
                        BaseVpnService baseVpnService2 = BaseVpnService.instance;
                        // Dead callbacks are collected and removed after the broadcast
                        this.service.pendingCallbacks.add(broadcastItem);
                    } catch (Exception e) {
                        // Any other exception is dropped, and that callback is not queued in
                        // pendingCallbacks.
                        BaseVpnService baseVpnService3 = BaseVpnService.instance;
                    }
                }
                if (next >= count) {
                    break;
                }
                index = next;
            }
        }
        // Runs after every item has been tried and before finishBroadcast, so pendingCallbacks
        // holds this round's dead entries when it is called.
        BaseVpnService.unregisterAllCallbacks(this.service);
        try {
            // Pairs with the beginBroadcast above. Its failure is swallowed, so both branches
            // return Unit.
            this.service.callbacks.finishBroadcast();
            return Unit.INSTANCE;
        } catch (Exception e) {
            BaseVpnService baseVpnService4 = BaseVpnService.instance;
            return Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        BaseVpnService baseVpnService = this.service;
        Traffic traffic = this.traffic;
        Proxy proxy = this.proxy;
        long timestamp = this.timestamp;
        if (continuation != null) {
            continuation.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        int count = 0;
        int index = 0;
        try {
            count = baseVpnService.callbacks.beginBroadcast();
        } catch (Exception e) {
            BaseVpnService baseVpnService2 = BaseVpnService.instance;
        }
        if (count > 0) {
            while (true) {
                int next = index + 1;
                VpnServiceCallback broadcastItem = baseVpnService.callbacks.getBroadcastItem(index);
                if (broadcastItem != null) {
                    try {
                        broadcastItem.onTrafficUpdate(traffic, proxy, timestamp);
                    } catch (DeadObjectException e) {
                        BaseVpnService baseVpnService2 = BaseVpnService.instance;
                        // The same dead-callback queueing as the suspend path.
                        baseVpnService.pendingCallbacks.add(broadcastItem);
                    } catch (Exception e) {
                        BaseVpnService baseVpnService3 = BaseVpnService.instance;
                    }
                }
                if (next >= count) {
                    break;
                }
                index = next;
            }
        }
        BaseVpnService.unregisterAllCallbacks(baseVpnService);
        try {
            baseVpnService.callbacks.finishBroadcast();
        } catch (Exception e) {
            BaseVpnService baseVpnService4 = BaseVpnService.instance;
        }
        return Unit.INSTANCE;
    }
}
