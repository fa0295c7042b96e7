/*
 * Runnable that, for one package name, runs a prepared database update keyed by the name's hash
 * code, then updates the in-memory app list and republishes its filtered view. In memory it finds
 * the first AppInfo with that package name and sets its usedTime to the old value plus one, or to
 * null when the old value was null. It then gathers the package names of entries whose checked is
 * TRUE, passes the full list and those names to filterApps, and hands the result to
 * filteredAppsLiveData. That result is null when there is no list.
 */
package app.home;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.InstalledAppDao;
import app.home.model.AppInfo;

public final class PackageRemovalTask implements Runnable {
    public final String packageName;
    public final AppsRepository owner;

    @Override
    public final void run() {
        AppInfo appInfo;
        AppInfo candidate;
        AppsRepository this_ = this.owner;
        String packageName = this.packageName;
        e0.v.c.j.e(this_, "this$0");
        e0.v.c.j.e(packageName, "$packageName");
        InstalledAppDao app = this_.getDatabase().installedAppDao();
        // Bound as the statement's only parameter; for example, "a" binds 97.
        int hashCode = packageName.hashCode();
        app.database.assertNotSuspendingTransaction();
        // Borrowed from the DAO's shared updateStatement and bound again on each run.
        androidx.sqlite.db.SupportSQLiteStatement acquire = app.updateStatement.acquire();
        acquire.bindLong(1, (long) hashCode);
        app.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            app.database.setTransactionSuccessful();
        } finally {
            // Runs even if executing throws; the statement goes back to its holder.
            app.database.endTransaction();
            app.updateStatement.release(acquire);
        }
        // getApps is read up to three times, and each search uses whatever list it returns at that
        // moment.
        List<AppInfo> list = this_.getApps();
        if (list == null) {
            appInfo = null;
        } else {
            Iterator<AppInfo> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                // Only the first entry with a matching name is taken; later duplicates are left
                // alone.
                if (e0.v.c.j.a(candidate.packageName, packageName)) {
                    break;
                }
            }
            appInfo = candidate;
        }
        if (appInfo != null) {
            // The same entry is found again to read its usedTime: 4 becomes 5, while null stays
            // null and does not start at 1.
            List<AppInfo> list2 = this_.getApps();
            Integer num = null;
            if (list2 != null) {
                AppInfo match = null;
                Iterator<AppInfo> iterator2 = list2.iterator();
                while (iterator2.hasNext()) {
                    AppInfo next = iterator2.next();
                    if (e0.v.c.j.a(next.packageName, packageName)) {
                        match = next;
                        break;
                    }
                }
                if (match != null) {
                    Integer usedTime = match.usedTime;
                    if (usedTime != null) {
                        num = usedTime.intValue() + 1;
                    }
                }
            }
            appInfo.usedTime = num;
        }
        List<AppInfo> filtered = null;
        List<AppInfo> apps = this_.getApps();
        if (apps != null) {
            ArrayList<AppInfo> checkedApps = new ArrayList<>();
            for (AppInfo info : apps) {
                // checked must be exactly TRUE; entries where it is null or FALSE are left out.
                if (e0.v.c.j.a(info.checked, Boolean.TRUE)) {
                    checkedApps.add(info);
                }
            }
            ArrayList<String> checkedPackages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(checkedApps, 10));
            for (AppInfo info : checkedApps) {
                checkedPackages.add(info.packageName);
            }
            // filterApps receives the full list plus the checked names, not only the checked
            // entries.
            filtered = this_.filterApps(apps, checkedPackages);
        }
        // filtered is still null here when getApps returned null.
        this_.filteredAppsLiveData.k(filtered);
    }

    public PackageRemovalTask(AppsRepository appsRepository, String packageName) {
        this.owner = appsRepository;
        this.packageName = packageName;
    }
}
