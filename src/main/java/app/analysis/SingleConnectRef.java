/*
 * Callable reference to SessionController.logSingleConnect, bound to one repository. invoke casts
 * its arguments to a URL list and a continuation and forwards them together with the bound
 * receiver.
 */
package app.analysis;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SingleConnectRef extends FunctionReferenceImpl implements Function2 {
    public SingleConnectRef(SessionController repository) {
        super(2, repository, SessionController.class, "logSingleConnect", "logSingleConnect(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object urls, Object gVar) {
        return SessionController.logSingleConnect((SessionController) this.receiver, (List<String>) urls, (Continuation) gVar);
    }
}
