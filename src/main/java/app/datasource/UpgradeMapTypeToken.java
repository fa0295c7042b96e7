package app.datasource;

import c0.d.e.n0.a;

import java.util.HashMap;
import java.util.List;

/**
 * Subclassed so the full generic type stays readable through reflection despite erasure.
 */
public final class UpgradeMapTypeToken extends a<HashMap<String, List<? extends Integer>>> {
    public UpgradeMapTypeToken() {
    }
}
