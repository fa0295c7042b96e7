/*
 * Reusable statement adding one to t_qq_4 for the row whose id is bound; a NULL t_qq_4 stays NULL,
 * because NULL+1 is NULL in SQL.
 */
package c0.e.b.o.database.dao;

public class InstalledAppIncrementStatement extends androidx.room.SharedSQLiteStatement {
    public InstalledAppIncrementStatement(InstalledAppDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE InstalledApps SET t_qq_4 = t_qq_4+1 WHERE id = ?";
    }
}
