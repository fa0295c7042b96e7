/*
 * Room database callback; onCreate hands db to j.e with the label db and issues no SQL, so a new
 * database gets no extra rows or tables from here.
 */
package c0.e.b.o.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import e0.v.c.j;

public final class AppDatabaseCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        j.e(db, "db");
    }
}
