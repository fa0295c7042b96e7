package app.analysis;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as the generic argument of its superclass.
 */
public final class MapTypeToken extends c0.d.e.n0.a<HashMap<String, Object>> {
}
