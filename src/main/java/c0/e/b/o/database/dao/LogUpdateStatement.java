package c0.e.b.o.database.dao;

import b0.w.s;

public class LogUpdateStatement extends s {
    public LogUpdateStatement(LogDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // Rewrites t_qq_2 on every allApps row at once; rows of other types are untouched.
        return "UPDATE log SET t_qq_2 =? WHERE t_qq_1 =\"allApps\"";
    }
}
