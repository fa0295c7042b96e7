package c0.e.b.o.database.converter;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Naming the type argument in the superclass keeps ConcurrentLinkedQueue<Integer> readable at
 * runtime despite erasure.
 */
public final class IntegerQueueTypeToken extends c0.d.e.n0.a<ConcurrentLinkedQueue<Integer>> {
}
