/*
 * A bound function reference to try2UpdateQosObservers on the given QosGuard. It takes a Function4
 * observer, three floats and a boolean, and the descriptor names exactly those five parameters.
 */
package app.proxy.qos;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class QosObserverRef extends FunctionReferenceImpl implements Function5<Function4<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends Unit>, Float, Float, Float, Boolean, Unit> {
    public QosObserverRef(QosGuard qosGuard) {
        super(5, qosGuard, QosGuard.class, "try2UpdateQosObservers", "try2UpdateQosObservers(Lkotlin/jvm/functions/Function4;FFFZ)V", 0);
    }
}
