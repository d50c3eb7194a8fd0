/*
 * Rx mapper that adds up the long in the first column of every row of a cursor, returning 0 when
 * the cursor has no rows.
 */
package io.audioengine.mobile

import android.database.Cursor
import rx.functions.Func1

class LongCountMapper : Func1<Cursor, Long> {
    private var total = 0L

    override fun call(input: Cursor): Long {
        total = 0L
        if (input.moveToFirst()) {
            while (!input.isAfterLast) {
                total += input.getLong(0)
                input.moveToNext()
            }
            return total
        }
        return 0L
    }
}
