/*
 * Gson type token that keeps the generic List of String type available at runtime.
 */
package app.remote.firebase;

import java.util.List;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
