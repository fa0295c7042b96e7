/*
 * Gson type token for the nested List<List<Integer>> used when serializing server pings.
 */
package app.analysis;

import java.util.List;

public final class IntListListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends List<? extends Integer>>> {
}
