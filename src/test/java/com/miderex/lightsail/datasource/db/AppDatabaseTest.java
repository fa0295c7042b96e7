package com.miderex.lightsail.datasource.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.entity.LogEntity;
import c0.e.b.o.database.dao.HarbourAdDao;
import c0.e.b.o.database.dao.LogDao;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetOpenDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // Room refuses the main thread, as the app's callers know.
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void logRowIsStoredAndReadBack() throws Exception {
        LogDao dao = AppDatabase.getInstance(app).logDao();
        List<LogEntity> logs = offMain(() -> {
            dao.insert(new LogEntity("serversPing", "{\"ping\":12}"));
            return dao.getLogs(10);
        });
        assertEquals(1, logs.size());
        assertEquals("serversPing", logs.get(0).type);
        assertEquals("{\"ping\":12}", logs.get(0).block);
        assertTrue(logs.get(0).logId > 0);
    }

    @Test
    public void version1DatabaseKeepsItsRowsAndGainsHarbourAd() throws Exception {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("light-sail"), null);
        v1.execSQL("CREATE TABLE `InstalledApps` (`id` INTEGER, `t_qq_5` INTEGER, `t_qq_1` TEXT, `t_qq_2` TEXT, `t_qq_3` INTEGER, `t_qq_4` INTEGER, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `Hosts` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `t_qq_3` TEXT NOT NULL, `id` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `Log` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_qq_3` INTEGER NOT NULL)");
        v1.execSQL("CREATE TABLE `LogHost` (`t_qq_1` TEXT NOT NULL, `t_qq_2` INTEGER NOT NULL, `t_qq_3` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`t_qq_2`))");
        v1.execSQL("INSERT INTO `Log` (`t_qq_1`,`t_qq_2`,`t_qq_3`) VALUES (?,?,?)", new Object[]{"upgrade", "old", 1L});
        v1.setVersion(1);
        v1.close();

        AppDatabase db = AppDatabase.getInstance(app);
        HarbourAdDao ads = db.harbourAdDao();
        int adRows = offMain(() -> {
            ads.insertionAdapter.insert(new HarbourAdEntity(3, 0, new ConcurrentLinkedQueue<>(Collections.singletonList(7)),
                    60L, new ArrayList<>(), new ArrayList<>()));
            try (Cursor cursor = ads.db.query("SELECT count(*) FROM HarbourAd WHERE type = ?", new Object[]{3})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
        assertEquals(1, adRows);
        List<LogEntity> logs = offMain(() -> db.logDao().getLogs(10));
        assertEquals("old", logs.get(0).block);
    }
}
