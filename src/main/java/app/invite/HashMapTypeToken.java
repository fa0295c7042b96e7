/*
 * Gson type token keeping the generic type HashMap<String, Object> at run time.
 */
package app.invite;

import java.util.HashMap;

public final class HashMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
