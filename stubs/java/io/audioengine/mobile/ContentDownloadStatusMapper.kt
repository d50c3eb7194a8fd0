// Stand-in for Findaway's AudioEngine SDK class ContentDownloadStatusMapper (not served by any registry): folds the
// distinct chapter statuses of a content into one status (any downloading -> DOWNLOADING, partly done -> PAUSED ...).
package io.audioengine.mobile

import android.database.Cursor
import rx.functions.Func1

class ContentDownloadStatusMapper : Func1<Cursor, DownloadStatus> {

    override fun call(cursor: Cursor): DownloadStatus {
        val statuses = HashSet<String?>()
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                statuses.add(Db.getString(cursor, "downloadStatus"))
                cursor.moveToNext()
            }
        }
        val anyNotDownloaded = statuses.contains(null) || statuses.contains(DownloadStatus.NOT_DOWNLOADED.name)
        val anyDownloaded = statuses.contains(DownloadStatus.DOWNLOADED.name)
        return when {
            statuses.isEmpty() -> DownloadStatus.NOT_DOWNLOADED
            statuses.contains(DownloadStatus.DOWNLOADING.name) || statuses.contains(DownloadStatus.QUEUED.name) -> DownloadStatus.DOWNLOADING
            statuses.contains(DownloadStatus.PAUSED.name) || (anyDownloaded && anyNotDownloaded) -> DownloadStatus.PAUSED
            anyDownloaded -> DownloadStatus.DOWNLOADED
            else -> DownloadStatus.NOT_DOWNLOADED
        }
    }
}
