/*
 * Reusable statement that sets t_qq_2 to one bound value on every log row whose t_qq_1 is allApps;
 * rows of other types are left untouched.
 */
package c0.e.b.o.database.dao;

public class LogUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public LogUpdateStatement(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE log SET t_qq_2 =? WHERE t_qq_1 =\"allApps\"";
    }
}
