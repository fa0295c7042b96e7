package v0.a;

import v0.p.v0_2;

/**
 * Holds one mutable field, null until something assigns it.
 */
public final class c {
   public v0_2 a;
}
