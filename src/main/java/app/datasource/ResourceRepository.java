package app.datasource;

import e0.v.c.g;
import e0.v.c.j;

public final class ResourceRepository {
    public static ResourceRepository instance;
    /**
     * Always null.
     */
    public static final ResourceRepository EMPTY = null;

    static {
        j.d(ResourceRepository.class.getSimpleName(), "AndroidResourceRepository::class.java.simpleName");
    }

    /**
     * The marker argument is ignored; instances hold no state.
     */
    public ResourceRepository(g marker) {
    }
}
