/*
 * Records a new running state on the service and announces it to every registered callback, as a
 * Kotlin suspend lambda. invoke creates a fresh copy through create carrying service and state,
 * then runs invokeSuspend with Unit. invokeSuspend first writes the state into service.state. It
 * then calls onRunningStateChanged on each item of service.callbacks between beginBroadcast and
 * finishBroadcast. Dead binders are queued in service.pendingCallbacks, and
 * BaseVpnService.unregisterAllCallbacks is called before the broadcast closes.
 */
package app.vpn.service;

import android.os.DeadObjectException;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$onRunningStateUpdate$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class RunningStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseVpnService service;
    public final int state;

    public RunningStateCoroutine(BaseVpnService service, int state, @Nullable Continuation<? super RunningStateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.state = state;
    }
    @androidx.annotation.NonNull
    @Override
    public final Continuation<Unit> create(Object value, @androidx.annotation.NonNull Continuation<?> completion) {
        RunningStateCoroutine coroutine = new RunningStateCoroutine(this.service, this.state, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @NotNull
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((RunningStateCoroutine)(Continuation)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The field is set before any listener is called, so anything reading service.state while
        // the broadcast runs already sees the new value.
        this.service.state = state;

        int count = 0;
        int index = 0;
        try {
            // If this throws, count is 0, the loop never runs and finishBroadcast is still
            // attempted below.
            count = this.service.callbacks.beginBroadcast();
        }
        catch (Exception e) {
            BaseVpnService instance = BaseVpnService.instance;
            count = 0;
        }

        // Notify every registered callback; dead binders are collected for later removal
        if (count > 0) {
            // Reads items 0 to count - 1 once each; count = 2 reads 0 and 1, then next = 2 ends
            // the loop.
            while (true) {
                int next = index + 1;
                VpnServiceCallback callback = this.service.callbacks.getBroadcastItem(index);
                if (callback != null) {
                    try {
                        callback.onRunningStateChanged(this.state);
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
