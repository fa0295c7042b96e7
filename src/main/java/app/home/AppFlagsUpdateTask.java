/*
 * Runnable that sets one flag column of the InstalledApps table for a batch of packages in a
 * single UPDATE. Each package name is turned into its String.hashCode and matched against the id
 * column, and the flag is written as 1 or 0. The SQL gets one placeholder per package, the values
 * are bound in order, and the statement runs inside a transaction that is always ended, after
 * which the statement is closed.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.InstalledAppDao;

@SuppressWarnings("unchecked")
public final class AppFlagsUpdateTask implements Runnable {
    public final AppsRepository owner;
    /**
     * Unboxed in run, so a null value throws NullPointerException there.
     */
    public final Boolean enabled;
    /**
     * Elements are cast to String in run; an element of any other type throws ClassCastException.
     */
    public final List packageNames;

    @Override
    public final void run() {
        AppsRepository this_ = this.owner;
        Boolean enabled = this.enabled;
        Iterable list = this.packageNames;
        e0.v.c.j.e(this_, "this$0");
        InstalledAppDao app = this_.getDatabase().installedAppDao();
        int enabledInt = enabled ? 1 : 0;
        ArrayList<Integer> codes = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(list, 10));
        for (Object obj : list) {
            // Rows are keyed by the name's hash: "a".hashCode() is 97. Two names with equal hashes
            // therefore update the same row.
            codes.add(((String) obj).hashCode());
        }
        app.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE InstalledApps SET t_qq_3 = ");
        builder.append("?");
        builder.append(" WHERE id in (");
        // Adds one ? per code. With three packages the SQL ends with "WHERE id in (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(builder, codes.size());
        String sql = builder.append(")").toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = app.database.compileStatement(sql);
        statement.bindLong(1, (long) enabledInt);
        // Parameter 1 holds the flag, so binding the ids starts at 2.
        int index = 2;
        for (Object obj : codes) {
            if (obj == null) {
                statement.bindNull(index);
            } else {
                long l = (long) ((Integer) obj).intValue();
                statement.bindLong(index, l);
            }
            index += 1;
        }
        // If executing throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // update back.
        app.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            app.database.setTransactionSuccessful();
        } finally {
            app.database.endTransaction();
            try { statement.close(); } catch (java.io.IOException ignored) { }
        }
    }

    public AppFlagsUpdateTask(AppsRepository appsRepository, Boolean notUsingProxy, List appsPackageNames) {
        this.owner = appsRepository;
        this.enabled = notUsingProxy;
        this.packageNames = appsPackageNames;
    }
}
