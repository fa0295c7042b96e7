package app.home;

/**
 * Resume state for ConnectionRepository.getCandidateList. It holds two saved values plus the last
 * result.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = 314, m = "getCandidateList")
public final class CandidateListContinuation extends e0.s.q.a.c {
    public Object stateA;
    public Object stateB;
    public Object resultValue;
    public int stateLabel;
    public final ConnectionRepository repository;

    public CandidateListContinuation(ConnectionRepository connectionRepository, e0.s.g<? super CandidateListContinuation> continuation) {
        super((e0.s.g) continuation);
        this.repository = connectionRepository;
    }

    @Override
    public final Object l(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        // Re-entry passes null and false, so the values needed later come from this object.
        return ConnectionRepository.getCandidateList(repository, null, false, this);
    }
}
