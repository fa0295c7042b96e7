package app.analysis;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to SessionController.logSingleConnect, bound to the repository given to the
 * constructor.
 */
public final class SingleConnectRef extends FunctionReferenceImpl implements Function2<List<? extends String>, Continuation<? super Unit>, Object> {
    public SingleConnectRef(SessionController repository) {
        super(2, repository, SessionController.class, "logSingleConnect", "logSingleConnect(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(List<? extends String> urls, Continuation<? super Unit> gVar) {
        return SessionController.logSingleConnect((SessionController) this.receiver, urls, gVar);
    }
}
