package app.servers;

import com.app.core.home.ConnectionRepository;

import e0.v.c.k;

/**
 * Holds no state; the repository is looked up on each b() call and never cached here.
 */
public final class StrategySupplier extends k implements e0.v.b.a {
    public static final StrategySupplier INSTANCE = new StrategySupplier();

    public StrategySupplier() {
        super(0);
    }

    @Override
    public Object b() {
        return ConnectionRepository.Companion.getInstance();
    }
}
