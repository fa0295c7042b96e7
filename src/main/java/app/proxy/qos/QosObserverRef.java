package app.proxy.qos;

public final class QosObserverRef extends e0.v.c.i implements e0.v.b.s<e0.v.b.r<? super Float, ? super Float, ? super Float, ? super Boolean, ? extends e0.o>, Float, Float, Float, Boolean, e0.o> {
    public QosObserverRef(QosGuard qosGuard) {
        // Binds QosGuard.try2UpdateQosObservers. Arity 5 matches its callback, three floats and
        // one boolean.
        super(5, qosGuard, QosGuard.class, "try2UpdateQosObservers", "try2UpdateQosObservers(Lkotlin/jvm/functions/Function4;FFFZ)V", 0);
    }
}
