/*
 * Type token that lets Gson see ArrayList<Integer> with its element type.
 */
package c0.e.b.o.database.converter;

import java.util.ArrayList;

public final class IntegerListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Integer>> {
}
