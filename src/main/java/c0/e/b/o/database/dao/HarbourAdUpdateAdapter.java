/*
 * Updates an existing HarbourAd row from a HarbourAdEntity, finding the row by its type. bind
 * repeats the insertion adapter's six column bindings, converting the queue and both lists to JSON
 * via the dao's converters, then binds type once more for the WHERE clause. With OR ABORT, a
 * constraint conflict aborts the statement instead of replacing rows.
 */
package c0.e.b.o.database.dao;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import c0.e.b.o.database.converter.AdCreativeListConverter;
import c0.e.b.o.database.converter.IntegerListConverter;
import c0.e.b.o.database.converter.IntegerQueueConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HarbourAdUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final HarbourAdDao dao;

    public HarbourAdUpdateAdapter(HarbourAdDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Seven placeholders: the six SET values and then the WHERE type; the SET order must match
        // bind's indexes 1 to 6.
        return "UPDATE OR ABORT `HarbourAd` SET `type` = ?,`e` = ?,`cids` = ?,`upin` = ?,`creative` = ?,`loadCids` = ? WHERE `type` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        HarbourAdEntity harbourAdEntity = (HarbourAdEntity) item;
        // Slot 1 writes back the same type that slot 7 matches on, so the row keeps its key.
        if (harbourAdEntity.getType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, harbourAdEntity.getType().intValue());
        }
        if (harbourAdEntity.getErrorCode() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, harbourAdEntity.getErrorCode().intValue());
        }
        // Serialization here must stay identical to HarbourAdInsertionAdapter, or insert and
        // update would store different JSON for the same entity.
        IntegerQueueConverter creativeIdsConverter = dao.creativeIdsConverter;
        ConcurrentLinkedQueue<Integer> creativeIds = harbourAdEntity.getCreativeIds();
        Objects.requireNonNull(creativeIdsConverter);
        e0.v.c.j.e(creativeIds, "list");
        // An empty queue binds the string [], not NULL.
        String creativeIdsJson = creativeIdsConverter.gson.toJson(creativeIds);
        e0.v.c.j.d(creativeIdsJson, "gson.toJson(list)");
        statement.bindString(3, creativeIdsJson);
        if (harbourAdEntity.getUpdateInterval() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, harbourAdEntity.getUpdateInterval().longValue());
        }
        AdCreativeListConverter creativeConverter = dao.creativeConverter;
        List<HarbourAdEntity.AdCreative> creative = harbourAdEntity.getCreative();
        Objects.requireNonNull(creativeConverter);
        e0.v.c.j.e(creative, "list");
        String creativeJson = creativeConverter.gson.toJson(creative);
        e0.v.c.j.d(creativeJson, "gson.toJson(list)");
        statement.bindString(5, creativeJson);
        IntegerListConverter loadCreativeIdsConverter = dao.loadCreativeIdsConverter;
        ArrayList<Integer> loadCreativeIds = harbourAdEntity.getLoadCreativeIds();
        Objects.requireNonNull(loadCreativeIdsConverter);
        e0.v.c.j.e(loadCreativeIds, "list");
        String loadCreativeIdsJson = loadCreativeIdsConverter.gson.toJson(loadCreativeIds);
        e0.v.c.j.d(loadCreativeIdsJson, "gson.toJson(list)");
        statement.bindString(6, loadCreativeIdsJson);
        // WHERE clause argument
        if (harbourAdEntity.getType() == null) {
            // A comparison with NULL is never true in SQL, so an entity whose type is null updates
            // no row.
            statement.bindNull(7);
        } else {
            statement.bindLong(7, harbourAdEntity.getType().intValue());
        }
    }
}
