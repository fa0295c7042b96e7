/*
 * Closes the service's VPN interface descriptor and sets the field to null, as a coroutine body
 * that takes no input of its own. create builds a fresh instance bound to the same service for
 * each launch, and invokeSuspend does the work. invoke runs the same steps inline on this
 * instance. The field is cleared only after close returns, so if close throws, the field keeps the
 * old descriptor.
 */
package app.vpn.service;

import android.os.ParcelFileDescriptor;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.IOException;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnApps$1$3$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ClosePfdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Service whose vpnInterface is closed; create passes it on to each new instance.
    public final BaseVpnService vpnService;

    public ClosePfdCoroutine(BaseVpnService service, Continuation<? super ClosePfdCoroutine> continuation) {
        // Arity 2 matches Function2: a receiver value and the completion continuation.
        super(2, (Continuation) continuation);
        this.vpnService = service;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClosePfdCoroutine(this.vpnService, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseVpnService baseVpnService = this.vpnService;
        CoroutineUtils.throwOnFailure(obj);
        ParcelFileDescriptor vpnInterface = baseVpnService.vpnInterface;
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                // Lets the checked IOException leave invokeSuspend, which declares no exceptions.
                throw sneakyThrow(e);
            }
        }
        // Also runs when the field was already null, so a second run is harmless.
        baseVpnService.vpnInterface = null;
        return Unit.INSTANCE;
    }

    // Runs the body directly on this instance instead of creating a new continuation
    @Override
    public Object invoke(Object obj, Object obj2) {
        try {
            Continuation completion = (Continuation) obj2;
            BaseVpnService baseVpnService = this.vpnService;
            if (completion != null) {
                completion.getContext();
            }
            Unit unit = Unit.INSTANCE;
            CoroutineUtils.throwOnFailure(unit);
            ParcelFileDescriptor vpnInterface = baseVpnService.vpnInterface;
            // Same close-then-clear as invokeSuspend, but any Throwable, not only IOException, is
            // rethrown through sneakyThrow.
            if (vpnInterface != null) {
                vpnInterface.close();
            }
            baseVpnService.vpnInterface = null;
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(e); the
        // method itself never returns.
        throw (T) thrown;
    }
}
