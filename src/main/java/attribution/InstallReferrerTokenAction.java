/*
 * Suspend lambda that reads from a stored InstallReferrerClient. invoke builds a fresh instance
 * through create, which copies only the client and ignores the incoming value, then runs the body
 * with Unit at once. The body calls getInstallReferrer and returns its referrer string, or null
 * when the client returns no details; a RemoteException escapes unchanged rather than wrapped.
 */
package attribution;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Reads the install referrer string from the connected client. */
@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository\u0024onInstallReferrerSetupFinished\u0024installReferrer\u0024\u0031", f = "InstallReferrerRepository.kt", l = {}, m = "invokeSuspend")
public final class InstallReferrerTokenAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final InstallReferrerClient client;

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((InstallReferrerTokenAction) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            InstallReferrerTokenAction action = new InstallReferrerTokenAction(client, completion);
            return (Continuation<Unit>) (Continuation) action;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Starts null so the return below yields null if the call gives back no details.
            ReferrerDetails details = null;
            try {
                details = this.client.getInstallReferrer();
            } catch (RemoteException e) {
                // Passed on unwrapped, as the Kotlin caller sees it.
                InstallReferrerTokenAction.<RuntimeException>throwUnchecked(e);
            }
            return details != null ? details.getInstallReferrer() : null;
        }

        // T is given as RuntimeException at the call, so javac accepts throwing a checked
        // exception without a throws clause; the cast is erased at run time and the same exception
        // object is thrown.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
            throw (T) throwable;
        }

        public InstallReferrerTokenAction(InstallReferrerClient client, Continuation completion) {
            // Arity 2 matches Function2; completion is resumed with the referrer string.
            super(2, completion);
            this.client = client;
        }
}
