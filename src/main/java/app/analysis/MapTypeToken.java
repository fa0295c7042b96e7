/*
 * Gson type token describing HashMap<String, Object>, for reading JSON objects into generic maps.
 */
package app.analysis;

import java.util.HashMap;

public final class MapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
