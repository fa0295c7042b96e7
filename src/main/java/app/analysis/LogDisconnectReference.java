/*
 * Bound function reference that lets SessionController.logDisconnect be passed as a two-argument
 * function taking a String and a Continuation.
 */
package app.analysis;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

// 指向 AnalysisRepository.logDisconnect 的函数引用
public final class LogDisconnectReference extends FunctionReferenceImpl implements Function2 {

    public LogDisconnectReference(SessionController analysisRepository) {
        super(2, analysisRepository, SessionController.class, "logDisconnect", "logDisconnect(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object str, Object continuation) {
        // Casts the bound receiver and the first argument, so a non-String argument throws
        // ClassCastException before logDisconnect runs.
        return SessionController.logDisconnect((SessionController) this.receiver, (String) str, (Continuation) continuation);
    }
}
