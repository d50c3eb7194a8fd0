/*
 * Wraps an Okio source and reports progress to a listener as bytes pass through it. Progress is
 * measured against the file's length, which is read once at construction.
 */
package io.audioengine.mobile

import java.io.File
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class MoveProgressSource(private val content: Content, chapter: Chapter,
                         file: File, progressListener: MoveProgressListener, source: Source) : ForwardingSource(source) {

    private val chapter: Chapter = chapter
    private var totalBytesRead = 0L
    private var chapterLength: Long = 0

    private val progressListener: MoveProgressListener = progressListener
    private var percentage = 0
    private var lastPercentage = 0

    init {
        chapterLength = file.length()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0

        if (chapterLength != 0L) {
            // Gives the whole percent read so far: 500 of 2000 bytes gives 25. With a zero-length
            // file it stays 0, so the listener is never called.
            percentage = (100 * totalBytesRead / chapterLength).toInt()
        }
        // Reports only when the whole percentage changes, and on every read once it reaches 100.
        // The last argument is true when the wrapped source has returned -1.
        if (percentage != lastPercentage || percentage == 100) {
            lastPercentage = percentage
            progressListener.update(content, chapter, totalBytesRead, chapterLength, bytesRead == -1L)
        }

        return bytesRead
    }

}
