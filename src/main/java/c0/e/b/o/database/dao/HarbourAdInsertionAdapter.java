/*
 * Writes one HarbourAdEntity into HarbourAd as an insert-or-replace row. Nullable type, errorCode
 * and updateInterval go in as integers or NULL, while the creative id queue, the creative list and
 * the load id list become JSON strings through the converters held by the dao. bind fills the six
 * placeholders that createQuery declares, in the same order.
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

public class HarbourAdInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public final HarbourAdDao dao;

    public HarbourAdInsertionAdapter(HarbourAdDao dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a uniqueness conflict delete the old row and store this one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `HarbourAd` (`type`,`e`,`cids`,`upin`,`creative`,`loadCids`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Indexes 1–6 must follow the column order in createQuery(); changing only one side stores values in the
     * wrong columns.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        HarbourAdEntity harbourAdEntity = (HarbourAdEntity) item;
        // getType() is read once for the null test and again for its value; a null type is bound
        // as NULL rather than failing on intValue().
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
        // The three list columns are never bound as NULL: each is serialized to JSON and bound
        // with bindString.
        IntegerQueueConverter creativeIdsConverter = dao.creativeIdsConverter;
        ConcurrentLinkedQueue<Integer> creativeIds = harbourAdEntity.getCreativeIds();
        // requireNonNull throws NullPointerException if the dao's converter field is null,
        // stopping bind before anything is serialized.
        Objects.requireNonNull(creativeIdsConverter);
        e0.v.c.j.e(creativeIds, "list");
        // Gson renders the queue as a JSON array; for example a queue holding 3 and 7 becomes
        // [3,7], and an empty one becomes [].
        String creativeIdsJson = creativeIdsConverter.gson.toJson(creativeIds);
        e0.v.c.j.d(creativeIdsJson, "gson.toJson(list)");
        statement.bindString(3, creativeIdsJson);
        if (harbourAdEntity.getUpdateInterval() == null) {
            statement.bindNull(4);
        } else {
            // updateInterval is bound through longValue(), so column 4 receives it as a 64-bit
            // integer.
            statement.bindLong(4, harbourAdEntity.getUpdateInterval().longValue());
        }
        AdCreativeListConverter creativeConverter = dao.creativeConverter;
        List<HarbourAdEntity.AdCreative> creative = harbourAdEntity.getCreative();
        Objects.requireNonNull(creativeConverter);
        e0.v.c.j.e(creative, "list");
        // Each AdCreative is written as a JSON object inside one array, in list order.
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
    }
}
