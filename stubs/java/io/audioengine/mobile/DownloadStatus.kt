// Stand-in for Findaway's AudioEngine SDK class DownloadStatus (not served by any registry):
// the download state stored per chapter in the SDK database ("downloadStatus" column, by name).
package io.audioengine.mobile

enum class DownloadStatus {
    NOT_DOWNLOADED,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED
}
