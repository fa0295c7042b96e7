package c0.e.b.o.database;

import b0.w.m;
import b0.y.a.b;

import e0.v.c.j;

public final class AppDatabaseCallback extends m.b {
    /**
     * db is only passed to j.e; no statements are run on it.
     */
    @Override
    public void a(b db) {
        j.e(db, "db");
    }
}
