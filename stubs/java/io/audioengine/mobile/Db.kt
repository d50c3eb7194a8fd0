// Stand-in for Findaway's AudioEngine SDK class Db (not served by any registry): null-safe cursor column readers.
package io.audioengine.mobile

import android.database.Cursor

internal object Db {

    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
    }

    @JvmStatic
    fun getLong(cursor: Cursor, column: String): Long {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) 0L else cursor.getLong(index)
    }

    @JvmStatic
    fun getInt(cursor: Cursor, column: String): Int {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) 0 else cursor.getInt(index)
    }
}
