/*
 * Wraps SessionController.logConnectionOverview as a two-argument function object, so the suspend
 * method can be passed around as a Function2 that takes the overview string and a continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConnectionOverviewRef extends FunctionReferenceImpl implements Function2 {
    public ConnectionOverviewRef(SessionController stashSessionController) {
        super(2, stashSessionController, SessionController.class, "logConnectionOverview", "logConnectionOverview(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object overview, Object continuation) {
        // The bound receiver and both arguments are cast and forwarded; an argument of the wrong
        // type fails here with ClassCastException.
        return SessionController.logConnectionOverview((SessionController) this.receiver, (String) overview, (Continuation) continuation);
    }
}
