package app.invite;

import java.util.HashMap;

/**
 * Subclassed so HashMap<String, Object> stays in the class signature, readable at runtime.
 */
public final class HashMapTypeToken2 extends c0.d.e.n0.a<HashMap<String, Object>> {
}
