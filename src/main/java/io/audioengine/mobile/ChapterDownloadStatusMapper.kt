/*
 * Reduces a cursor of rows, each with a downloadStatus column, to one DownloadStatus for the whole
 * set. It is an RxJava Func1, so it can be used to map query results. It walks every row once,
 * setting a flag for each kind of status it sees, and then picks the result by priority from those
 * flags.
 */
package io.audioengine.mobile

import android.database.Cursor
import io.audioengine.mobile.DownloadStatus.DOWNLOADED
import io.audioengine.mobile.DownloadStatus.DOWNLOADING
import io.audioengine.mobile.DownloadStatus.NOT_DOWNLOADED
import io.audioengine.mobile.DownloadStatus.PAUSED
import io.audioengine.mobile.DownloadStatus.QUEUED
import rx.functions.Func1

class ChapterDownloadStatusMapper : Func1<Cursor, DownloadStatus> {

    /**
     * The cursor is left positioned after its last row and is not closed here.
     */
    override fun call(cursor: Cursor): DownloadStatus {

        var anyNotDownloaded = false
        var anyDownloading = false
        var anyPaused = false
        var anyDownloaded = false
        var downloadStatus: DownloadStatus

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val status = Db.getString(cursor, "downloadStatus")
                // A null column counts as not downloaded and QUEUED counts as downloading. Any
                // other unrecognised string sets no flag.
                if (status == null || status == NOT_DOWNLOADED.toString()) {
                    anyNotDownloaded = true
                } else if (status == DOWNLOADING.toString() || status == QUEUED.toString()) {
                    anyDownloading = true
                } else if (status == PAUSED.toString()) {
                    anyPaused = true
                } else if (status == DOWNLOADED.toString()) {
                    anyDownloaded = true
                }
                cursor.moveToNext()
            }

            // Any downloading or queued row wins. Failing that, a paused row, or a mix of
            // downloaded and not-downloaded rows, gives PAUSED (&& binds before ||). So rows
            // DOWNLOADED and null give PAUSED, and all DOWNLOADED gives DOWNLOADED.
            downloadStatus = if (anyDownloading) {
                DOWNLOADING
            } else if (anyPaused || anyDownloaded && anyNotDownloaded) {
                PAUSED
            } else if (anyNotDownloaded){
                NOT_DOWNLOADED
            } else if (anyDownloaded) {
                DOWNLOADED
            } else {
                // Reached only when every row held an unrecognised status string.
                NOT_DOWNLOADED
            }

        } else {
            // An empty cursor yields NOT_DOWNLOADED.
            downloadStatus = NOT_DOWNLOADED
        }
        return downloadStatus
    }
}
