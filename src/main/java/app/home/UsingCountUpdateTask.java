package app.home;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.home.model.AppInfo;
import c0.e.b.o.database.dao.InstalledAppDao;

/**
 * Adds one to the stored use count of a package (UpdateUsingCountJob runs it inside a
 * transaction) and to the count of its entry in the repository's cached list. Rows are keyed by
 * the package name's hash code.
 */
public final class UsingCountUpdateTask implements Runnable {
    public final AppsRepository owner;
    public final String packageName;

    public UsingCountUpdateTask(AppsRepository owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        InstalledAppDao dao = owner.getDatabase().installedAppDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.updateStatement.acquire();
        statement.bindLong(1, packageName.hashCode());
        try {
            statement.executeUpdateDelete();
        } finally {
            dao.updateStatement.release(statement);
        }
        if (owner.cachedApps != null) {
            for (AppInfo app : owner.cachedApps) {
                if (packageName.equals(app.packageName)) {
                    // A null count stays null, as the UPDATE leaves a NULL column NULL.
                    if (app.usedTime != null) {
                        app.usedTime = app.usedTime + 1;
                    }
                    break;
                }
            }
        }
    }
}
