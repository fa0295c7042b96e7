/*
 * Zero-argument Kotlin function object that, on each invoke, returns whatever
 * ConnectionRepository.Companion.getInstance() returns; it holds no state, so the single INSTANCE
 * serves every caller.
 */
package app.servers;

import app.home.ConnectionRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StrategySupplier extends Lambda<ConnectionRepository> implements Function0<ConnectionRepository> {
    public static final StrategySupplier INSTANCE = new StrategySupplier();

    public StrategySupplier() {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
    }

    @Override
    public ConnectionRepository invoke() {
        return ConnectionRepository.Companion.getInstance();
    }
}
