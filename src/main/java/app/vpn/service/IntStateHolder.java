package app.vpn.service;

/**
 * Wraps a single value set once at construction and never reassigned.
 */
public final class IntStateHolder {

    public IntStateHolder(f0.a.e3.q<Integer> value) {
        this.value = value;
    }

    public final f0.a.e3.q<Integer> value;

}
