package c0.e.b.o.database.dao;

import b0.w.s;

public class InstalledAppIncrementStatement extends s {
    public InstalledAppIncrementStatement(InstalledAppDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // Adding 1 to a NULL t_qq_4 gives NULL, so an unset count stays unset.
        return "UPDATE InstalledApps SET t_qq_4 = t_qq_4+1 WHERE id = ?";
    }
}
