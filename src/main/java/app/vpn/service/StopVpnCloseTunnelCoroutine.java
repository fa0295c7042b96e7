/*
 * Closes the service's tunnel descriptor during stop and nulls the vpnInterface field afterwards.
 * create produces a fresh instance bound to the same service. invokeSuspend and invoke carry
 * identical close-then-clear logic. Running it again finds a null field and does nothing but
 * return Unit.
 */
package app.vpn.service;

import android.os.ParcelFileDescriptor;

import app.ads.CoroutineUtils;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$2", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnCloseTunnelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseVpnService service;

    public StopVpnCloseTunnelCoroutine(BaseVpnService baseVpnService, Continuation<? super StopVpnCloseTunnelCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StopVpnCloseTunnelCoroutine(this.service, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Copying the field to a local keeps the checked and the closed descriptor the same
        // object.
        ParcelFileDescriptor parcelFileDescriptor = this.service.vpnInterface;
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                // The IOException propagates as is, and the field keeps its reference because the
                // clear below is skipped.
                throw rethrow(e);
            }
        }
        // Cleared only after close returns, so the service holds no reference to a closed
        // descriptor.
        this.service.vpnInterface = null;
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        BaseVpnService baseVpnService = this.service;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        ParcelFileDescriptor parcelFileDescriptor = baseVpnService.vpnInterface;
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                throw rethrow(e);
            }
        }
        baseVpnService.vpnInterface = null;
        return unit;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast hides the checked type from the compiler, so the IOException leaves
        // without a wrapper.
        throw (T) thrown;
    }
}
