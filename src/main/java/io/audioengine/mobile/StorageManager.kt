/*
 * Manages where downloaded audio lives on the device and keeps the stored chapter locations in
 * step with the files on disk. Paths are built from a root directory and a per-content folder. The
 * per-content root comes from PersistenceEngine when it has one, and otherwise from the audio
 * directory held in SharedPreferences. The `moving` list is shared state that blocks deletes and
 * second moves while a content move runs. moveContent copies chapters one by one, reports progress
 * through DownloadEventBus, and on failure calls revertMove to copy files back and restore the
 * stored URLs and root.
 */
package io.audioengine.mobile

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment

import androidx.preference.PreferenceManager

import java.io.File
import java.io.IOException

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import okio.buffer
import okio.sink
import okio.source

import rx.Observable
import rx.Observer
import rx.schedulers.Schedulers

class StorageManager(
    private val context: Context,
    private val downloadEventBus: DownloadEventBus,
    private val persistenceEngine: PersistenceEngine
) : CoroutineScope {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Recomputed on every read. It uses the app's external files directory when that storage is
     * mounted, otherwise internal storage, so the result can change if external storage is
     * removed.
     */
    private val rootDir: String
        get() {
            return if (sdCardMounted(context.getExternalFilesDir(null))) {
                context.getExternalFilesDir(null).toString()
            } else {
                context.filesDir.absolutePath
            }
        }
    val audioDir: String
        get() {
            // A path saved through setAudioDir wins. Otherwise it falls back to rootDir plus
            // AUDIO_DIR, and the elvis repeats that fallback because getString is nullable.
            return prefs.getString(AUDIO_ROOT_DIR, rootDir + File.separator + AUDIO_DIR) ?: rootDir + File.separator + AUDIO_DIR
        }

    val dbDir: String
        get() = rootDir + File.separator + DB_DIR

    lateinit var job: Job
    /**
     * `job` must be assigned before anything reads the coroutine context, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Content ids with a move in progress. Every read and write synchronizes on the list itself,
     * because moves update it from an IO thread.
     */
    private val moving: MutableList<String> = mutableListOf()

    /**
     * apply() writes asynchronously. Folders of existing content are still found through
     * PersistenceEngine's stored root first, so this only affects content without one.
     */
    fun setAudioDir(value: String) {
        prefs.edit().putString(AUDIO_ROOT_DIR, value).apply()
    }

    /**
     * For contentId "abc", part 1 and chapter 2 this yields "abc-1-2.mp3". getPath builds the same
     * pattern by hand.
     */
    private fun getChapterFileName(contentId: String, chapter: Chapter): String {
        return contentId + "-" + chapter.part + "-" + chapter.chapter + ".mp3"
    }

    /**
     * Deletes the whole content folder unless a move holds it, in which case an error event is
     * sent instead.
     */
    fun delete(content: Content) {
        if (!isMoving(content.id)) {
            delete(getAudioDir(content.id))
        } else {
            downloadEventBus.send(DownloadEvent(
                    null,
                    true,
                    40204,
                    "Cannot delete while move is in progress.",
                    content, null, 0, 0
            ))
        }

    }

    fun delete(contentId: String, chapter: Chapter) {
        if (!isMoving(contentId)) {
            delete(getChapterFile(contentId, chapter))
        } else {
            downloadEventBus.send(DownloadEvent(
                    null,
                    true,
                    40204,
                    "Cannot delete while move is in progress.",
                    Content(contentId), null, 0, 0
            ))
        }

    }

    /**
     * Unlike the other deletes, this does not check `moving`, and it does nothing when the chapter
     * has no contentId.
     */
    fun delete(chapter: Chapter) {
        chapter.contentId?.let { contentId ->
            val chapterFile = getChapterFile(contentId, chapter)
            val parentDir = chapterFile.parentFile
            if (chapterFile.exists()) {
                "Deleting chapter file ${chapterFile.absolutePath}..."
                if (chapterFile.delete()) {
                    // Remove the content directory once its last chapter is gone
                    if (parentDir.isDirectory && parentDir.list().isEmpty()) {
                        parentDir.delete()
                    }
                }
            }
        }
    }

    /**
     * Depth-first: children go first because java.io.File.delete fails on a non-empty directory.
     */
    private fun delete(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                for (child in file.listFiles()) {
                    if (child != null) {
                        delete(child)
                    }
                }
                file.delete()
            }
            if (file.isFile) {
                file.delete()
            }
        }
    }

    fun deleteAllContent() {
        delete(File(audioDir))
    }

    /**
     * Creating the parent directories is a side effect of merely asking for the path. An
     * IOException is thrown when they cannot be made, which chapterExists turns into false.
     */
    fun getChapterFile(contentId: String, chapter: Chapter): File {
        val file = File(getCurrentRootPath(contentId) + File.separator + getChapterFileName(contentId, chapter))

        if (!file.parentFile.exists() && !file.parentFile.mkdirs()) {
            throw IOException("Unable to create directory: " + file.absolutePath)
        }
        return file
    }

    fun getAudioDir(contentId: String): File {
        return File(getCurrentRootPath(contentId))
    }

    fun getCurrentRootPath(contentId: String): String {
        // Blocks the calling thread until the persistence Observable emits. With no stored root
        // and audioDir "/x/audio", contentId "abc" gives "/x/audio/abc/" with a trailing
        // separator.
        return persistenceEngine.getAudioRoot(contentId).toBlocking().first() ?: audioDir + File.separator + contentId + File.separator
    }

    fun isMoving(contentId: String): Boolean {
        return synchronized(moving) {
            moving.contains(contentId)
        }
    }

    /**
     * A plain string comparison, so a root written with or without the trailing separator will not
     * match the other form.
     */
    private fun isCurrent(contentId: String, newRoot: String): Boolean {
        return getCurrentRootPath(contentId) == newRoot
    }

    /**
     * Undoes a move by walking the destination. For each file it finds the chapter whose location
     * matches the path prefixed with "%" and copies the bytes back into the source folder. It then
     * points the chapter URL at the old file and resets the current root to the source. Every
     * destination file is deleted whether or not a chapter matched, then the folder itself.
     */
    internal fun revertMove(source: File, dest: File) {
        if (dest.exists() && dest.listFiles() != null && dest.listFiles().isNotEmpty()) {
            for (file in dest.listFiles()) {
                val destFile = persistenceEngine.chapterByLocation("%${file.absolutePath}").toBlocking().single()
                if (destFile != null) {
                    destFile.contentId?.let { contentId ->
                        val oldFile = File(source.absolutePath + File.separator + file.name)
                        val sink = oldFile.sink().buffer()
                        if (oldFile.exists()) {
                            sink.writeAll(file.source())
                        }
                        sink.close()
                        file.source().close()
                        persistenceEngine.update(contentId, destFile.toBuilder().url(oldFile.toURI().toString()).build())
                        if (persistenceEngine.getAudioRoot(contentId).toBlocking().single() != source.absolutePath) {
                            persistenceEngine.setCurrentAudioRoot(contentId, source.absolutePath)
                        }
                    }
                }
                file.delete()
            }
            dest.deleteRecursively()
        }
    }

    /**
     * On API 21 and later the given directory's own volume is checked, and a null directory counts
     * as not mounted. Older versions only report the primary external storage. "mounted" is the
     * value of Environment.MEDIA_MOUNTED.
     */
    fun sdCardMounted(storageDir: File?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (storageDir != null) {
                return Environment.getExternalStorageState(storageDir) == "mounted"
            }

        } else {
            return Environment.getExternalStorageState() == "mounted"
        }
        return false
    }

    /**
     * Takes the first emission of v3Chapters on an IO thread and rewrites each chapter's URL to
     * the file URI its current path resolves to. Chapters without a contentId are skipped, and
     * getChapterFile may create folders along the way.
     */
    fun convertOldChapterUrls() {
        persistenceEngine.v3Chapters()
            .take(1)
            .flatMap { chapters -> Observable.from(chapters) }
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Chapter> {
            override fun onNext(chapter: Chapter) {
                chapter.contentId?.let { contentId ->
                    val updatedChapter = chapter.toBuilder()
                        .url(getChapterFile(contentId, chapter).toURI().toString())
                        .build()
                    persistenceEngine.update(contentId, updatedChapter)
                }
            }

            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                e.message
            }
        })
    }

    fun getPath(contentId: String, part: Int, chapter: Int): String {
        return getCurrentRootPath(contentId) + File.separator + contentId + "-" + part + "-" + chapter + ".mp3"
    }

    fun chapterExists(content: Content, c: Chapter): Boolean {
        return try {
            getChapterFile(content.id, c).exists()
        } catch (chapterFileIOError: IOException) {
            false
        }
    }

    /**
     * Recursively totals the lengths of regular files. An empty, missing or unreadable directory
     * yields 0.
     */
    fun folderSize(directory: File): Long {
        var length: Long = 0
        if (directory.exists() && directory.listFiles() != null && directory.listFiles().isNotEmpty()) {
            for (file in directory.listFiles()) {

                length += if (file.isFile) {
                    file.length()
                } else {
                    folderSize(file)
                }
            }
        }
        return length
    }

    /**
     * The guard rejects a content id already in `moving` and a destination equal to its current
     * root, sending an error event. Either way, the event bus Observable is returned for the
     * caller to follow progress.
     */
    suspend fun moveContent(contentId: String, destinationRoot: String): Observable<DownloadEvent> {
        val source = getCurrentRootPath(contentId)
        val sourceDir = File(source)
        val destination = destinationRoot + File.separator + contentId + File.separator
        val destDir = File(destination)

        if (!isMoving(contentId) && !isCurrent(contentId, destination)) {
            // The new root is stored before any copying, while the current root is only switched
            // after every chapter is copied. Until then the two differ, and revertMove can use
            // them as source and target.
            persistenceEngine.setNewAudioRoot(contentId, destination)
            val builtContent = Content(contentId)
            synchronized(moving) {
                moving.add(contentId)
            }
            // The suspend function returns once subscribe is called. The copying runs inside the
            // subscription callbacks.
            withContext(Dispatchers.IO) {
                persistenceEngine.getChapters(contentId)
                    .take(1)
                    .subscribe({ chapters ->
                        downloadEventBus.send(DownloadEvent(null, false, 40200, "Content move started.", builtContent, null, 0, 0))
                        for (c in chapters) {
                            // Chapters whose source file is absent are skipped without an event.
                            // This happens, for example, when they were never downloaded.
                            val chapterFile = File(sourceDir, getChapterFileName(contentId, c))
                            if (chapterFile.exists()) {
                                // `destination` already ends with a separator, so the file name is
                                // appended directly.
                                val destChapterFile = File(destination + getChapterFileName(contentId, c))

                                if (!destChapterFile.parentFile.exists() && !destChapterFile.parentFile.mkdirs()) {
                                    downloadEventBus.send(DownloadEvent(null, true, 40204, "Cannot create destination file.", builtContent, c, 0, 0))
                                    synchronized(moving) {
                                        moving.remove(contentId)
                                        // The revert runs while holding the `moving` lock, so
                                        // isMoving callers on other threads wait until the files
                                        // are restored.
                                        revertMove(sourceDir, destDir)
                                    }
                                    return@subscribe
                                }
                                try {
                                    val sink = destChapterFile.sink().buffer()

                                    sink.writeAll(MoveProgressSource(builtContent, c, chapterFile, object : MoveProgressListener {
                                        override fun update(content: Content, chapter: Chapter, bytesRead: Long, totalBytes: Long, isDone: Boolean) {
                                            val newSavedSize = folderSize(destDir)
                                            val newSourceSize = folderSize(sourceDir)
                                            val savedSize = newSavedSize.toFloat()
                                            // Progress is measured by bytes on disk, not chapter
                                            // count: 30 MB already at the destination and 70 MB
                                            // left at the source gives ceil(30 / (70 + 30) * 100)
                                            // = 30.
                                            val totalPercent = ceil((savedSize / (newSourceSize + savedSize) * 100f).toDouble()).toInt()
                                            // Percent of the current chapter, e.g. 512 of 2048
                                            // bytes read gives 25.
                                            val chapterPercent = (bytesRead.toFloat() / totalBytes * 100f).toInt()
                                            downloadEventBus.send(DownloadEvent(null, false, 40201, null, content, chapter, chapterPercent, totalPercent))
                                        }
                                    }, chapterFile.source()))
                                    sink.close()
                                    chapterFile.source().close()
                                    // Removing the source file only after the copy is closed lets
                                    // the source folder shrink as chapters finish, which the total
                                    // percentage above depends on.
                                    chapterFile.delete()
                                } catch (e: Exception) {
                                    e.message
                                    downloadEventBus.send(DownloadEvent(null, true, 40204, e.message, builtContent, c, 0, 0))
                                    synchronized(moving) {
                                        moving.remove(contentId)
                                        revertMove(sourceDir, destDir)
                                    }
                                    return@subscribe
                                }

                                persistenceEngine.update(contentId, c.toBuilder().url(destChapterFile.toURI().toString()).build())
                                downloadEventBus.send(DownloadEvent(null, false, 40202, "Chapter move complete.", builtContent, c, 0, 0))
                            } else {
                                "Source file ${chapterFile.absolutePath} does not exist."
                            }
                        }
                        // Reached only when no chapter failed, since each failure returns out of
                        // the callback after reverting.
                        persistenceEngine.setCurrentAudioRoot(contentId, destination)
                        sourceDir.deleteRecursively()
                        downloadEventBus.send(DownloadEvent(null, false, 40203, "Content move complete.", builtContent, null, 0, 0))
                    }, { error ->
                        error.printStackTrace()
                        error.message
                        downloadEventBus.send(DownloadEvent(null, true, 40204, error.message, builtContent, null, 0, 0))
                        synchronized(moving) {
                            moving.remove(contentId)
                            revertMove(sourceDir, destDir)
                        }
                    }, {
                        // On normal completion the id is released here rather than in the success
                        // callback, so `moving` still holds it while the source folder is removed.
                        synchronized(moving) {
                            moving.remove(contentId)
                        }
                    })
            }
        } else {
            downloadEventBus.send(DownloadEvent(
                    null,
                    true,
                    40204,
                    "Already moved or in progress of moving.",
                    Content(contentId), null, 0, 0))
        }
        return downloadEventBus.toObserverable()
    }

    /**
     * Takes only the first record from getCorruptAudio. It reverts that record from its new
     * location back to its current one unless a move for that content is in progress.
     */
    fun syncAudioLocations() {
        persistenceEngine.getCorruptAudio()
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe({ audioRoot ->
                if (!isMoving(audioRoot.contentId)) {
                    revertMove(File(audioRoot.currentLocation), File(audioRoot.newLocation))
                }
            }, { error -> error.message }, { })
    }

    companion object {
        /**
         * 1024 * 1024 * 10 evaluates to 10,485,760.
         */
        val LOW_STORAGE_THRESHOLD: Long = 1024 * 1024 * 10
        val DB_DIR = "db"
        val AUDIO_DIR = "audio"
        val THUMBS_DIR = "thumbnails"
        /**
         * The SharedPreferences key read by audioDir and written by setAudioDir.
         */
        val AUDIO_ROOT_DIR = "root-dir"
    }
}
