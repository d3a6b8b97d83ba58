/*
 * Writes boolean settings into patron.db through a short-lived SQLiteOpenHelper, which creates the
 * settings table on first open.
 */
package fenvero.net.patronnew.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's SQLite database: settings is a table of name and value. */
class PatronDatabaseUtils {
    private class Helper(context: Context) : SQLiteOpenHelper(context, "patron.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // name is the primary key, which is what lets CONFLICT_REPLACE overwrite an earlier
            // row of the same name.
            db.execSQL("CREATE TABLE settings (name TEXT PRIMARY KEY, value INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** Stores the setting, replacing any earlier value of that name. */
    fun addBoolSetting(context: Context, name: String, value: Boolean) {
        val values = ContentValues()
        values.put("name", name)
        values.put("value", value)
        // use closes the helper and its database after the insert, so every call reopens the file.
        Helper(context).use {
            it.writableDatabase.insertWithOnConflict(
                "settings", null, values, SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }
}
