package app.home;

import java.util.ArrayList;
import java.util.List;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.InstalledAppDao;

@SuppressWarnings("unchecked")
public final class AppFlagsUpdateTask implements Runnable {
    public final AppsRepository owner;
    public final Boolean enabled;
    public final List packageNames;

    @Override
    public final void run() {
        AppsRepository this_ = this.owner;
        Boolean enabled = this.enabled;
        Iterable list = this.packageNames;
        e0.v.c.j.e(this_, "this$0");
        InstalledAppDao app = this_.getDatabase().installedAppDao();
        // Unboxing makes a null enabled throw NullPointerException before anything is written.
        int enabledInt = enabled ? 1 : 0;
        ArrayList<Integer> codes = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(list, 10));
        for (Object obj : list) {
            codes.add(((String) obj).hashCode());
        }
        app.database.b();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE InstalledApps SET t_qq_3 = ");
        builder.append("?");
        builder.append(" WHERE id in (");
        b0.w.u.b.a(builder, codes.size());
        String sql = builder.append(")").toString();
        b0.y.a.f.i statement = app.database.d(sql);
        statement.a.bindLong(1, (long) enabledInt);
        // Index 1 holds the SET value, so ids bind from 2 on, one slot per name.
        int index = 2;
        for (Object obj : codes) {
            if (obj == null) {
                statement.a.bindNull(index);
            } else {
                long l = (long) ((Integer) obj).intValue();
                statement.a.bindLong(index, l);
            }
            index += 1;
        }
        app.database.c();
        try {
            statement.a();
            app.database.l();
        } finally {
            app.database.g();
        }
    }

    public AppFlagsUpdateTask(AppsRepository appsRepository, Boolean notUsingProxy, List appsPackageNames) {
        this.owner = appsRepository;
        this.enabled = notUsingProxy;
        this.packageNames = appsPackageNames;
    }
}
