/*
 * Reads and writes HarbourAdEntity rows keyed by their type column in the Room AppDatabase, and
 * fetches an entry from AdListApi. The database is resolved lazily on first use through
 * getDatabase. Each write stamps the type onto the entity, then runs one DAO adapter call inside a
 * transaction. Reads and deletes use the DAO's pooled statement or a raw query, and JSON columns
 * are decoded through the DAO's converters. Every database method asserts it is not inside a
 * suspending transaction, so these calls block their caller. Nothing here assigns the companion
 * instance.
 */
package app.ads

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.ads.remote.AdListApi
import com.miderex.lightsail.datasource.db.AppDatabase
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity

class AdStorage(private val api: AdListApi) {

    @get:JvmName("lazyDatabase")
    private val database by lazy {
        AppDatabase.getInstance()
    }

    companion object {
        var instance: AdStorage? = null
    }

    /**
     * The continuation goes to api.fetchAdList, which either returns the entity directly or
     * suspends and resumes later. Any Exception, including one the API resumes with, yields null,
     * so a failure looks the same as having no ad.
     */
    suspend fun fetchAd(type: Int): HarbourAdEntity? {
        return try {
            suspendCoroutineUninterceptedOrReturn<HarbourAdEntity?> { api.fetchAdList(type, it) }
        } catch (e: Exception) {
            null
        }
    }

    fun getDatabase(): AppDatabase {
        return database
    }

    /**
     * Overwrites the caller's ad.type in place. If insert throws, setTransactionSuccessful is
     * skipped, so endTransaction rolls back and the exception propagates.
     */
    fun updateAd(type: Int, ad: HarbourAdEntity) {
        ad.type = type
        val dao = getDatabase().harbourAdDao()
        dao.db.assertNotSuspendingTransaction()
        dao.db.beginTransaction()
        try {
            dao.insertionAdapter.insert(ad)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }

    /** Stores ad as the entry of type: the insertion adapter's INSERT OR REPLACE (updateAd). */
    fun saveAd(type: Int, ad: HarbourAdEntity) = updateAd(type, ad)

    fun deleteByType(type: Int) {
        val dao = getDatabase().harbourAdDao()
        dao.db.assertNotSuspendingTransaction()
        // The statement comes from the DAO's shared pool and must go back through release, which
        // the finally block does after the transaction ends.
        val statement = dao.deleteByTypeStatement.acquire()
        statement.bindLong(1, type.toLong())
        dao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
            dao.deleteByTypeStatement.release(statement)
        }
    }

    fun getAdByType(type: Int): HarbourAdEntity? {
        val dao = getDatabase().harbourAdDao()
        // The second argument is the number of bind parameters. The query object is pooled and is
        // released in the finally block.
        val query = RoomSQLiteQuery.acquire("select * from HarbourAd where type = ?", 1)
        query.bindLong(1, type.toLong())
        dao.db.assertNotSuspendingTransaction()
        var result: HarbourAdEntity? = null
        val cursor: Cursor = DBUtil.query(dao.db, query, false, null)
        try {
            // A missing column throws IllegalArgumentException before any row is read.
            val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
            val errorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e")
            val cidsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cids")
            val updateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upin")
            val creativeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creative")
            val loadCidsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadCids")

            // Only the first matching row is read. With no match, the method returns null.
            if (cursor.moveToFirst()) {
                val ad = HarbourAdEntity()
                // Numeric columns map SQL NULL to null. The JSON columns go to the converters as
                // whatever getString returns.
                ad.type = if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex)
                ad.errorCode = if (cursor.isNull(errorIndex)) null else cursor.getInt(errorIndex)
                ad.creativeIds = dao.creativeIdsConverter.fromJson(cursor.getString(cidsIndex))
                ad.updateInterval = if (cursor.isNull(updateIndex)) null else cursor.getLong(updateIndex)
                ad.creative = dao.creativeConverter.fromJson(cursor.getString(creativeIndex))
                ad.loadCreativeIds = dao.loadCreativeIdsConverter.fromJson(cursor.getString(loadCidsIndex))
                result = ad
            }
        } finally {
            cursor.close()
            query.release()
        }
        return result
    }

    /**
     * Unlike updateAd, this writes through the DAO's update adapter, whose handle changes an
     * existing row matched by primary key and leaves the table untouched when no row matches.
     */
    fun insertAd(type: Int, ad: HarbourAdEntity) {
        ad.type = type
        val dao = getDatabase().harbourAdDao()
        dao.db.assertNotSuspendingTransaction()
        dao.db.beginTransaction()
        try {
            dao.updateAdapter.handle(ad)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}
