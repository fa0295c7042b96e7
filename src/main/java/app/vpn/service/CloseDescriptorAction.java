/*
 * Kotlin coroutine body that closes one ParcelFileDescriptor captured when the object is built.
 * invoke builds a fresh copy through create, passing along the same descriptor and the new
 * completion, then runs invokeSuspend with Unit as the resume value, so each call works on its own
 * instance. A null descriptor does nothing and yields null instead of Unit. An IOException from
 * close escapes unchecked through rethrow.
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

@DebugMetadata(c = "com.miderex.core.BaseVpnService$replaceOtherVpn$1$6", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class CloseDescriptorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public CloseDescriptorAction(ParcelFileDescriptor descriptor, Continuation<? super CloseDescriptorAction> completion) {
        super(2, (Continuation) completion);
        this.descriptor = descriptor;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is ignored; only the descriptor carries over to the new instance.
        return (Continuation<Unit>) (Continuation) new CloseDescriptorAction(this.descriptor, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((CloseDescriptorAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ParcelFileDescriptor parcelFileDescriptor = this.descriptor;
        Unit unit;
        if (parcelFileDescriptor == null) {
            unit = null;
        } else {
            try {
                parcelFileDescriptor.close();
            } catch (IOException exception) {
                // rethrow throws the IOException itself, unchanged, so the outer throw only ends
                // the branch and no RuntimeException is ever built.
                throw rethrow(exception);
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final ParcelFileDescriptor descriptor;

}
