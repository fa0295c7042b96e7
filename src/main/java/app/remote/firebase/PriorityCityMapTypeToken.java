/*
 * Gson type token that keeps HashMap from String to List of Integer available at runtime.
 */
package app.remote.firebase;

import java.util.HashMap;
import java.util.List;

public final class PriorityCityMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, List<? extends Integer>>> {
}
