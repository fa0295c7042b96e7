/*
 * Delivers a finished-connection event to every callback registered on the service, as a Kotlin
 * suspend lambda. invoke makes a fresh copy through create with the captured traffic, proxy,
 * status and timestamp, and runs invokeSuspend at once. invokeSuspend opens a broadcast on
 * service.callbacks and calls onConnectionFinished on each item. Callbacks whose binder has died
 * are queued in service.pendingCallbacks. It then calls BaseVpnService.unregisterAllCallbacks and
 * closes the broadcast with finishBroadcast.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$onConnectionFinished$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ConnectionFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @NotNull
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((ConnectionFinishedCoroutine)(Continuation)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final BaseVpnService service;
    public final Traffic traffic;
    public final Proxy proxy;
    public final int status;
    public final long timestamp;


    public ConnectionFinishedCoroutine(BaseVpnService service, Traffic traffic, Proxy proxy, int status, long timestamp, @Nullable Continuation<? super ConnectionFinishedCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.traffic = traffic;
        this.proxy = proxy;
        this.status = status;
        this.timestamp = timestamp;
    }

    @androidx.annotation.NonNull
    @Override
    public final Continuation<Unit> create(Object value, @androidx.annotation.NonNull Continuation<?> completion) {
        ConnectionFinishedCoroutine coroutine = new ConnectionFinishedCoroutine(this.service, this.traffic, this.proxy, this.status, this.timestamp, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // The resume value goes to CoroutineUtils.throwOnFailure before any broadcast work starts.
        CoroutineUtils.throwOnFailure(obj);
        int count = 0;
        int index = 0;
        try {
            // If beginBroadcast throws, count stays 0 and the loop is skipped, yet finishBroadcast
            // below is still attempted and any failure there is swallowed.
            count = this.service.callbacks.beginBroadcast();
        }
        catch (Exception e) {
            BaseVpnService instance = BaseVpnService.instance;
            count = 0;
        }

        // Notify every registered callback; dead binders are collected for later removal
        if (count > 0) {
            // Visits indexes 0 to count - 1: with count = 3 it reads items 0, 1 and 2 and stops
            // once next reaches 3. Null items are skipped.
            while (true) {
                int next = index + 1;
                VpnServiceCallback callback = this.service.callbacks.getBroadcastItem(index);
                if (callback != null) {
                    try {
                        callback.onConnectionFinished(this.traffic, this.proxy, this.status, this.timestamp);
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

        // Runs after the loop and before finishBroadcast, so every callback queued in this pass is
        // already in pendingCallbacks when it is called.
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
