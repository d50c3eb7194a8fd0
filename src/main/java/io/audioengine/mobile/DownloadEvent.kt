/*
 * Carries one download notification: id, error flag, code and message, plus optional content and
 * chapter and two percentages that default to 0. The companion codes are grouped by range: 400xx
 * for starts and completions, 402xx for moves, 41xxx for errors and 42000 for progress.
 * DownloadEngine filters events on these codes; for example, per-chapter getProgress keeps only
 * DOWNLOAD_PROGRESS_UPDATE.
 */
package io.audioengine.mobile

/**
 * id and code are var and can change after construction. As a data class, equality covers all
 * eight constructor fields, so two events that differ only in a percentage are unequal.
 */
data class DownloadEvent(override var id: String? = null,
                         override val isError: Boolean = false,
                         override var code: Int? = null,
                         override val message: String? = null,
                         val content: Content? = null,
                         val chapter: Chapter? = null,
                         val chapterPercentage: Int = 0,
                         val contentPercentage: Int = 0) : AudioEngineEvent() {

    companion object {
        // Start codes
        const val DOWNLOAD_STARTED = 40000
        const val DOWNLOAD_PAUSED = 40003
        const val DOWNLOAD_CANCELLED = 40004
        const val DELETE_COMPLETE = 40005
        const val DELETE_ALL_CONTENT_COMPLETE = 40006

        // Finish codes
        const val CONTENT_DOWNLOAD_COMPLETED = 40001
        const val CHAPTER_DOWNLOAD_COMPLETED = 40002

        // Move codes
        const val CONTENT_MOVE_STARTED = 40200
        const val CONTENT_MOVE_PROGRESS = 40201
        const val CHAPTER_MOVE_COMPLETE = 40202
        const val CONTENT_MOVE_COMPLETE = 40203
        const val CONTENT_MOVE_ERROR = 40204

        // update codes
        const val DOWNLOAD_PROGRESS_UPDATE = 42000

        // Error codes
        const val UNKNOWN_DOWNLOAD_ERROR = 41000
        const val UNKNOWN_DOWNLOAD_ACTION = 41002
        const val CHAPTER_ALREADY_DOWNLOADED = 41003
        const val CHAPTER_ALREADY_DOWNLOADING = 41004
        const val NOT_ENOUGH_SPACE_ERROR = 41005
        const val ERROR_DOWNLOADING_FILE = 41021
    }
}
