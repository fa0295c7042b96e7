package app.invite;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, Object> readable at runtime despite generic erasure.
 */
public final class HashMapTypeToken extends c0.d.e.n0.a<HashMap<String, Object>> {
}
