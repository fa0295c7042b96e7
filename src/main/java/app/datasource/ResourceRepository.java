/*
 * Holds a mutable static instance slot and an EMPTY constant that is null; its constructor takes a
 * marker and does nothing.
 */
package app.datasource;

import e0.v.c.j;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceRepository {
    public static ResourceRepository instance;
    public static final ResourceRepository EMPTY = null;

    static {
        j.d(ResourceRepository.class.getSimpleName(), "AndroidResourceRepository::class.java.simpleName");
    }

    public ResourceRepository(DefaultConstructorMarker marker) {
    }
}
