// Stand-in for Findaway's AudioEngine SDK class ProgressListener (not served by any registry):
// told how many bytes of a chapter download have been read.
package io.audioengine.mobile

internal interface ProgressListener {
    fun update(download: Download, chapter: Chapter, bytesRead: Long, contentLength: Long, done: Boolean)
}
