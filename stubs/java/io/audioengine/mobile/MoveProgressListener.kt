// Stand-in for Findaway's AudioEngine SDK class MoveProgressListener (not served by any registry):
// told how many bytes of a chapter file have been copied while content is moved to another folder.
package io.audioengine.mobile

interface MoveProgressListener {
    fun update(content: Content, chapter: Chapter, bytesRead: Long, totalBytes: Long, isDone: Boolean)
}
