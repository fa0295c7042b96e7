package c0.e.b.o.database.converter;

import c0.d.e.r;

import app.datasource.AdStateStore;

public final class IntegerListConverter {
    /**
     * Reuses the mapper from AdStateStore rather than building one per converter.
     */
    public final r gson = AdStateStore.INSTANCE.getMapper();
}
