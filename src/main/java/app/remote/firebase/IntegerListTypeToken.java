/*
 * Gson type token that keeps the generic List of Integer type available at runtime.
 */
package app.remote.firebase;

import java.util.List;

public final class IntegerListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Integer>> {
}
