/*
 * Pushes a list of proxy QoS results, tagged with a proxy name, to every callback registered on
 * the service, as a Kotlin suspend lambda. invoke creates a fresh copy through create and runs
 * invokeSuspend with Unit. invokeSuspend walks service.callbacks between beginBroadcast and
 * finishBroadcast and calls onQosReceived on each item. Callbacks with a dead binder move into
 * service.pendingCallbacks, and BaseVpnService.unregisterAllCallbacks runs before the broadcast is
 * closed.
 */
package app.vpn.service;

import android.os.DeadObjectException;

import app.ads.CoroutineUtils;

import com.miderex.core.model.ProxyQos;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$onQosGet$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class QosGetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseVpnService service;
    public final String proxyName;
    public final List<ProxyQos> qosList;

    // The list is kept as given and handed unchanged to each listener.
    public QosGetCoroutine(BaseVpnService service, String proxyName, List<ProxyQos> list, @Nullable Continuation<? super QosGetCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.proxyName = proxyName;
        this.qosList = list;
    }

    @NotNull
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((QosGetCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        QosGetCoroutine coroutine = new QosGetCoroutine(this.service, this.proxyName, this.qosList, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.service.state = this.service.state;

        int count = 0;
        int index = 0;
        try {
            // A failing beginBroadcast leaves count at 0, so no listener is called, while
            // finishBroadcast is still tried below.
            count = this.service.callbacks.beginBroadcast();
        }
        catch (Exception e) {
            BaseVpnService instance = BaseVpnService.instance;
            count = 0;
        }

        // Notify every registered callback; dead binders are collected for later removal
        if (count > 0) {
            // Runs index from 0 up to count - 1; with count = 1 only item 0 is read before next =
            // 1 ends the loop.
            while (true) {
                final int next = index + 1;
                final VpnServiceCallback callback = this.service.callbacks.getBroadcastItem(index);
                if (callback != null) {
                    try {
                        callback.onQosReceived(this.proxyName, this.qosList);
                    }
                    catch (DeadObjectException deadObject) {
                        BaseVpnService instance = BaseVpnService.instance;
                        this.service.pendingCallbacks.add(callback);
                    }
                    catch (Exception e) {
                        BaseVpnService instance = BaseVpnService.instance;
                    }
                }

                if (next >= count) {
                    break;
                }
                index = next;
            }
        }

        // Runs before finishBroadcast, after every dead callback of this pass has been queued.
        BaseVpnService.unregisterAllCallbacks(this.service);
        try {
            this.service.callbacks.finishBroadcast();
        }
        catch (Exception e) {
            BaseVpnService instance = BaseVpnService.instance;
        }
        return Unit.INSTANCE;
    }
}
