/*
 * Gson type token for HashMap<String, Object>; the subclass keeps the generic type that erasure
 * would lose, so JSON can be parsed into that map.
 */
package app.invite;

import java.util.HashMap;

public final class HashMapTypeToken2 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
