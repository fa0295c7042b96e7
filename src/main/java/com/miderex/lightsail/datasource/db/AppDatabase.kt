/*
 * Provides one process-wide Room database with four DAOs. It is created on first request under a
 * class lock, and a migration adds the HarbourAd table when upgrading from version 1. Callers can
 * pass a context, use the no-arg form that takes BaseApplication's context, or read the instance
 * property; all of them return the same singleton. databaseCreated is posted true only when the
 * database file already exists at build time.
 */
package com.miderex.lightsail.datasource.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.vpn.service.BaseApplication
import c0.e.b.o.database.dao.HarbourAdDao
import c0.e.b.o.database.dao.HostDao
import c0.e.b.o.database.dao.InstalledAppDao
import c0.e.b.o.database.dao.LogDao

abstract class AppDatabase : RoomDatabase() {

    /**
     * Stays unset unless the file check below succeeds. postValue delivers on the main thread
     * later, so observers see the value after getInstance returns.
     */
    val databaseCreated = MutableLiveData<Boolean>()

    abstract fun hostDao(): HostDao
    abstract fun logDao(): LogDao
    /** The Java callers' name for logDao(). */
    fun getLogDao(): LogDao = logDao()
    abstract fun installedAppDao(): InstalledAppDao
    abstract fun harbourAdDao(): HarbourAdDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class.java) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // building a second database.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java, "light-sail")
                            .addCallback(object : RoomDatabase.Callback() {})
                            .addMigrations(
                                MIGRATION_1_2
                            )
                            .build().also {
                                // An existing database file means it was created on an earlier run
                                if (context.applicationContext.getDatabasePath("light-sail").exists()) {
                                    it.databaseCreated.postValue(true)
                                }
                            }
                    }
                }
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun getInstance(): AppDatabase = getInstance(BaseApplication.appContext!!)

        /**
         * Java sees this getter as instance() on Companion. Every read goes through getInstance().
         */
        @get:JvmName("instance")
        val instance: AppDatabase
            get() = getInstance()

        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // type is the primary key, so each type value has at most one row. No column is
                // declared NOT NULL.
                database.execSQL("CREATE TABLE `HarbourAd` (`type` INTEGER, `e` INTEGER," +
                        "`cids` TEXT," +
                        "`upin` INTEGER," +
                        "`creative` TEXT," +
                        "`loadCids` TEXT, PRIMARY KEY(`type`))")
            }
        }
    }
}
