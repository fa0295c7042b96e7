/*
 * Gson type token that carries the full generic type HashMap<String, Object> when the parameter
 * map is serialized.
 */
package app.net.params;

import java.util.HashMap;

public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
