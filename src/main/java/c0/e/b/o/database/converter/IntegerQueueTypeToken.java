/*
 * Captures ConcurrentLinkedQueue<Integer> for Gson, so parsing builds that concrete queue type.
 */
package c0.e.b.o.database.converter;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class IntegerQueueTypeToken extends com.google.gson.reflect.TypeToken<ConcurrentLinkedQueue<Integer>> {
}
