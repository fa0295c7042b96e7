package c0.e.b.o.database.converter;

import java.util.ArrayList;

/**
 * Naming the type argument in the superclass keeps ArrayList<Integer> readable at runtime despite
 * erasure.
 */
public final class IntegerListTypeToken extends c0.d.e.n0.a<ArrayList<Integer>> {
}
