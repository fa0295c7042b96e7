/*
 * Offers two database hooks whose bodies are empty, so calling them has no effect.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class DbMigration {
    fun prepareDatabase(db: SupportSQLiteDatabase){

    }

    fun verifyDatabase(db: SupportSQLiteDatabase?){

    }
}
