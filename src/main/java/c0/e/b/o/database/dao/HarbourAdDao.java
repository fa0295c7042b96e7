package c0.e.b.o.database.dao;

import b0.w.s;

import c0.e.b.o.database.converter.AdCreativeListConverter;
import c0.e.b.o.database.converter.IntegerListConverter;
import c0.e.b.o.database.converter.IntegerQueueConverter;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

public final class HarbourAdDao {
    /**
     * Both the insertion and update adapters read these converters, so list columns are written
     * the same way by either.
     */
    public final IntegerQueueConverter creativeIdsConverter = new IntegerQueueConverter();
    public final AdCreativeListConverter creativeConverter = new AdCreativeListConverter();
    public final IntegerListConverter loadCreativeIdsConverter = new IntegerListConverter();
    public final b0.w.m database;
    public final b0.w.c<HarbourAdEntity> insertionAdapter;
    public final b0.w.b<HarbourAdEntity> updateAdapter;
    public final s deleteStatement;

    /**
     * Field initializers run before this body, so the converters exist before the adapters that
     * read them are built.
     */
    public HarbourAdDao(b0.w.m database) {
        this.database = database;
        this.insertionAdapter = new HarbourAdInsertionAdapter(this, database);
        this.updateAdapter = new HarbourAdUpdateAdapter(this, database);
        this.deleteStatement = new HarbourAdDeleteStatement(this, database);
    }
}
