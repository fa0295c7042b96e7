/*
 * Reusable Room statement that deletes all HarbourAd rows whose type equals the one bound value;
 * callers bind index 1 before running it.
 */
package c0.e.b.o.database.dao;

public class HarbourAdDeleteStatement extends androidx.room.SharedSQLiteStatement {
    public HarbourAdDeleteStatement(HarbourAdDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from HarbourAd where type = ?";
    }
}
