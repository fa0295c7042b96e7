package v0.a;

import v0.p.t;

/**
 * Adds no members; it only gives implementers of t another type.
 */
public interface e extends t {
}
