package app.servers;

import com.app.core.home.ConnectionRepository;

import e0.v.c.k;
import kotlin.jvm.functions.Function0;

/**
 * Holds no state; the repository is looked up on each b() call and never cached here.
 */
public final class StrategySupplier extends k implements Function0 {
    public static final StrategySupplier INSTANCE = new StrategySupplier();

    public StrategySupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ConnectionRepository.Companion.getInstance();
    }
}
