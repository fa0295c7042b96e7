package app.analysis;

import java.util.List;

/**
 * Gson type token for List<List<Integer>>, used when serializing server pings.
 */
public final class IntListListTypeToken extends c0.d.e.n0.a<List<? extends List<? extends Integer>>> {
}
