/*
 * Runnable whose job is chosen by mode. Mode 1 resumes a waiting CancellableContinuation with Unit
 * on the given dispatcher. Mode 0 takes a package name and an AppsRepository: it runs the DAO's
 * prepared update for the name's hash code in a transaction, bumps the matching app's in-memory
 * usedTime, then rebuilds the apps flagged as not using the proxy and posts them to the
 * selected-apps LiveData. The database update finishes before any in-memory change.
 */
package unnamed;

import c0.e.b.o.database.dao.InstalledAppDao;
import app.home.repository.AppsRepository;
import app.vpn.share.AppInfo;
import w0.e.b.b.d.n.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class RecordSaveTask implements Runnable {
    public final int mode;
    /**
     * owner is the AppsRepository in mode 0 and the CoroutineDispatcher in mode 1; argument is the
     * package-name String in mode 0 and the CancellableContinuation in mode 1.
     */
    public final Object owner;
    public final Object argument;

    @Override
    public final void run() {
        int mode = this.mode;
        List<AppInfo> list = null;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            // Resumes the waiting continuation on the owning dispatcher.
            kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) argument;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) owner;
            continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
            return;
        }
        // Runs the prepared update statement for the package name's hash code inside a transaction.
        InstalledAppDao dao = AppsRepository.getDatabase((AppsRepository) owner).installedAppDao();
        int hashCode = ((String) argument).hashCode();
        // Runs before the statement is acquired, so if this check throws there is no statement
        // left to release.
        dao.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.updateStatement.acquire();
        // SQLite parameter indexes start at 1; the bound value is String.hashCode() of the package
        // name, so "a" binds 97.
        statement.bindLong(1, hashCode);
        dao.database.beginTransaction();
        androidx.sqlite.db.SupportSQLiteStatement frameworkStatement = statement;
        try {
            frameworkStatement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the update throws. The statement goes back to the shared holder.
            dao.database.endTransaction();
            dao.updateStatement.release(statement);
        }
        // Finds the first app whose package name matches per f.a; if none matches or the list is
        // null, no usedTime changes.
        Iterable apps = ((AppsRepository) owner).getApps();
        if (apps != null) {
            Iterator iterator = apps.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!f.a((Object) ((AppInfo) found).getPackageName(), (Object) (String) argument));
            AppInfo app = (AppInfo) found;
            if (app != null) {
                // Repeats the same search over getApps() and reads the previous usedTime from that
                // match.
                Iterable apps1 = ((AppsRepository) owner).getApps();
                Integer usedTime;
                if (apps1 != null) {
                    Iterator iterator1 = apps1.iterator();
                    Object found1;
                    do {
                        if (!iterator1.hasNext()) {
                            found1 = null;
                            break;
                        }
                        found1 = iterator1.next();
                    } while (!f.a((Object) ((AppInfo) found1).getPackageName(), (Object) (String) argument));
                    AppInfo app1 = (AppInfo) found1;
                    if (app1 != null) {
                        // A stored usedTime of 4 becomes 5; a null usedTime stays null rather than
                        // starting at 1.
                        Integer previous = app1.getUsedTime();
                        if (previous != null) {
                            usedTime = previous.intValue() + 1;
                        } else {
                            usedTime = null;
                        }
                    } else {
                        usedTime = null;
                    }
                } else {
                    usedTime = null;
                }
                app.setUsedTime(usedTime);
            }
        }
        AppsRepository repository = (AppsRepository) owner;
        androidx.lifecycle.MutableLiveData selectedAppsLive = repository.getSelectedAppsLive();
        List<AppInfo> allApps = repository.getApps();
        if (allApps != null) {
            ArrayList selected = new ArrayList<>();
            Iterator<AppInfo> iterator = allApps.iterator();
            while (iterator.hasNext()) {
                AppInfo item = iterator.next();
                // Only apps whose getNotUsingProxy() matches Boolean TRUE per f.a are kept; their
                // package names go to filterApps along with the full list.
                if (f.a((Object) item.getNotUsingProxy(), (Object) Boolean.valueOf(true))) {
                    selected.add(item);
                }
            }
            ArrayList<String> packageNames = new ArrayList<>(f.a(selected, 10));
            Iterator iterator1 = selected.iterator();
            while (iterator1.hasNext()) {
                packageNames.add(((AppInfo) iterator1.next()).getPackageName());
            }
            list = repository.filterApps(allApps, packageNames);
        }
        // When getApps() is null, list stays null and null is posted. postValue hands the value to
        // the main thread, so observers see it later, not during run().
        selectedAppsLive.postValue(list);
    }

    public RecordSaveTask(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }
}
