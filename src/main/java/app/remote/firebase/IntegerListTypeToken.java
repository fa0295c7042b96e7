package app.remote.firebase;

import java.util.List;

/**
 * Subclassing keeps List<? extends Integer> readable at runtime despite erasure.
 */
public final class IntegerListTypeToken extends c0.d.e.n0.a<List<? extends Integer>> {
}
