package app.analysis;

/**
 * A bound reference to logConnectionOverview. h takes the overview string and a continuation.
 */
public final class ConnectionOverviewRef extends e0.v.c.i implements e0.v.b.p {
    public ConnectionOverviewRef(SessionController stashSessionController) {
        super(2, stashSessionController, SessionController.class, "logConnectionOverview", "logConnectionOverview(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object h(Object overview, Object continuation) {
        return SessionController.logConnectionOverview((SessionController) this.b_3, (String) overview, (e0.s.g) continuation);
    }
}
