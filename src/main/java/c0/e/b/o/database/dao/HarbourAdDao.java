/*
 * Data access object for the HarbourAd table that wires one RoomDatabase to an insert-or-replace
 * adapter, an update adapter and a delete-by-type statement. The three converter fields are
 * shared: both adapters read them through their dao reference when turning the queue and list
 * columns into JSON. Field initializers run before the constructor body, so the converters already
 * exist when the adapters are created.
 */
package c0.e.b.o.database.dao;

import androidx.room.SharedSQLiteStatement;

import c0.e.b.o.database.converter.AdCreativeListConverter;
import c0.e.b.o.database.converter.IntegerListConverter;
import c0.e.b.o.database.converter.IntegerQueueConverter;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

public final class HarbourAdDao {
    public final IntegerQueueConverter creativeIdsConverter = new IntegerQueueConverter();
    public final AdCreativeListConverter creativeConverter = new AdCreativeListConverter();
    public final IntegerListConverter loadCreativeIdsConverter = new IntegerListConverter();
    public final androidx.room.RoomDatabase db;
    public final androidx.room.EntityInsertionAdapter<HarbourAdEntity> insertionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<HarbourAdEntity> updateAdapter;
    public final SharedSQLiteStatement deleteByTypeStatement;

    public HarbourAdDao(androidx.room.RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new HarbourAdInsertionAdapter(this, database);
        this.updateAdapter = new HarbourAdUpdateAdapter(this, database);
        this.deleteByTypeStatement = new HarbourAdDeleteStatement(this, database);
    }
}
