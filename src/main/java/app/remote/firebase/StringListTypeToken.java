package app.remote.firebase;

import java.util.List;

/**
 * Subclassing keeps List<? extends String> readable at runtime despite erasure.
 */
public final class StringListTypeToken extends c0.d.e.n0.a<List<? extends String>> {
}
