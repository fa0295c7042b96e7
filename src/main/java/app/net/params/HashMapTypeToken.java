package app.net.params;

import java.util.HashMap;

/**
 * Its b field gives the JSON encoder the HashMap<String, Object> type of the parameter map.
 */
public final class HashMapTypeToken extends c0.d.e.n0.a<HashMap<String, Object>> {
}
