/*
 * Turns public download calls into DownloadRequest objects, each with an action, and sends them on
 * requestBus. At construction, downloadManager subscribes to that bus on the io scheduler. Results
 * come back as DownloadEvent streams from downloadManager, selected by content id. Whole-content
 * status and chapter lists come from persistenceEngine, per-chapter status from downloadManager.
 * Root paths, moves and bulk deletion go through storageManager.
 */
package io.audioengine.mobile

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Observable
import rx.schedulers.Schedulers

class DownloadEngine internal constructor(
        private val context: Context,
        private val persistenceEngine: PersistenceEngine,
        private val downloadManager: DownloadRequestManager,
        private var requestBus: DownloadRequestBus,
        internal val storageManager: StorageManager) {

    /**
     * Runs once per engine. Each request on the bus passes the duplicate filter and the doOnNext
     * and doOnError hooks, then reaches downloadManager, which is the subscriber.
     */
    init {
        requestBus
                .toObserverable()
                .subscribeOn(Schedulers.io())
                // Drop start requests that are already queued
                .filter { request ->
                    val s = "Already have request? " + downloadManager.haveRequest(request)
                    // Non-START actions such as pause, cancel, delete and the bulk actions always
                    // pass. A START passes only while haveRequest is false, so calling download
                    // twice for the same request queues it once.
                    request.action != DownloadRequest.Action.START || !downloadManager.haveRequest(request)
                }
                .doOnNext(DownloadEngineClosure2)
                .doOnError(DownloadEngineClosure3)
                .subscribe(downloadManager)
    }

    fun setDownloadRoot(root: String) {
        storageManager.setAudioDir(root)
    }

    fun getDownloadRoot(): String {
        return storageManager.audioDir
    }

    fun downloadRequests(): List<DownloadRequest> {
        return downloadManager.downloadRequests()
    }

    /**
     * Overwrites whatever action the caller set with START. During a move nothing is sent, and the
     * returned stream begins with one synthetic UNKNOWN_DOWNLOAD_ERROR event for the requested
     * chapter.
     */
    fun download(request: DownloadRequest): Observable<DownloadEvent> {
        val message = "Received ${request.type} download request for ${request.contentId}, ${request.part}, ${request.chapter}"
        if (storageManager.isMoving(request.contentId)) {
            return events(request.contentId)
                    .startWith(DownloadEvent(request.id, true, DownloadEvent.UNKNOWN_DOWNLOAD_ERROR, "Cannot download while move is in progress", Content(
                            request.contentId), Chapter(request.contentId, request.part, request.chapter)))
        } else {
            request.action = DownloadRequest.Action.START
            requestBus.send(request)
            return events(request.contentId)
        }
    }

    /**
     * Unlike download, this keeps the request's own action, which is how pauseAll and cancelAll
     * pass their bulk actions through the same path.
     */
    fun submit(request: DownloadRequest): Observable<DownloadEvent> {
        val message = "Received ${request.type} download request for ${request.contentId}, ${request.part}, ${request.chapter}"
        return if (storageManager.isMoving(request.contentId)) {
            events(request.contentId)
                    .startWith(DownloadEvent(request.id, true,
                            DownloadEvent.UNKNOWN_DOWNLOAD_ERROR, "Cannot download while move is in progress",
                            Content(request.contentId),
                            Chapter(request.contentId,
                                    request.part,
                                    request.chapter)))
        } else {
            requestBus.send(request)
            events(request.contentId)
        }
    }

    fun events(id: String): Observable<DownloadEvent> {
        return downloadManager.events(id)
    }

    fun downloadRequest(downloadId: String): DownloadRequest? {
        return downloadManager.downloadRequest(downloadId)
    }

    fun allEvents(): Observable<DownloadEvent> {
        return downloadManager.events()
    }

    /**
     * Mutates the caller's request object before sending it; cancel and delete below do the same
     * with their own actions.
     */
    fun pause(request: DownloadRequest) {
        request.action = DownloadRequest.Action.PAUSE
        requestBus.send(request)
    }

    fun pauseAll() {
        // The two empty strings tie the request to no particular item; only the PAUSE_ALL action
        // carries the meaning.
        submit(DownloadRequest("", "", DownloadRequest.Action.PAUSE_ALL))
    }

    fun cancel(request: DownloadRequest) {
        request.action = DownloadRequest.Action.CANCEL
        requestBus.send(request)
    }

    fun cancelAll() {
        submit(DownloadRequest("", "", DownloadRequest.Action.CANCEL_ALL))
    }

    fun delete(request: DownloadRequest) {
        request.action = DownloadRequest.Action.DELETE
        requestBus.send(request)
    }

    fun deleteAll() {
        // Order matters: running downloads are cancelled first, then the PLAYBACK_ERRORS
        // preferences, known requests and stored files are cleared. The
        // DELETE_ALL_CONTENT_COMPLETE event, with a fresh random id, is sent only after
        // deleteAllContent returns.
        cancelAll()
        context.getSharedPreferences("PLAYBACK_ERRORS", Context.MODE_PRIVATE).edit().clear().apply()
        downloadManager.deleteAll()
        storageManager.deleteAllContent()
        downloadManager.send(DownloadEvent(UUID.randomUUID().toString(), false, DownloadEvent.DELETE_ALL_CONTENT_COMPLETE))
    }

    // getting status
    fun get(status: DownloadStatus): Observable<List<String>> {
        return persistenceEngine.getContent(status)
    }

    fun exists(downloadRequest: DownloadRequest): Boolean {
        return downloadManager.exists(downloadRequest)
    }

    /**
     * Example: if persistence reports PAUSED and one known request for this content has a running
     * download, the stream emits DOWNLOADING; if none is running, it emits PAUSED. Every other
     * status passes through unchanged.
     */
    fun getStatus(contentId: String): Observable<DownloadStatus> {
        return persistenceEngine.status(contentId)
                .map { status ->
                    // A paused status is reported as downloading while a download of this content is running
                    if (status === DownloadStatus.PAUSED
                            && downloadRequests().any { it.contentId == contentId && downloadManager.getDownload(it)?.isRunning == true }) {
                        DownloadStatus.DOWNLOADING
                    } else {
                        status
                    }
                }
    }

    fun getStatus(contentId: String, partNumber: Int, chapterNumber: Int): Observable<DownloadStatus> {
        // The Chapter carries only part and chapter numbers; the content id travels in the Content
        // argument.
        return downloadManager.status(Content(contentId),
                Chapter(part = partNumber, chapter = chapterNumber))
    }

    fun getChapters(id: String): Observable<MutableList<Chapter>> {
        return persistenceEngine.getChapters(id)
    }

    // getting progress
    fun getProgress(contentId: String): Observable<Int> {
        // Emits the current downloaded value once, then the mapped live progress events. take(1)
        // makes the first stream complete, which concatWith needs before it subscribes to the
        // events.
        return downloadManager
                .downloaded(contentId)
                .map(DownloadEngineGetProgressClosure)
                .take(1)
                .concatWith(downloadManager.events(contentId)
                        .filter(DownloadEngineGetProgressClosure2)
                        .map(DownloadEngineGetProgressClosure3))
    }

    fun getProgress(contentId: String, partNumber: Int, chapterNumber: Int): Observable<Int> {
        return downloadManager.events(contentId)
                .filter ({ (_, _, code, _, content, chapter) -> content != null
                        && code != null
                        && code == DownloadEvent.DOWNLOAD_PROGRESS_UPDATE
                        && content.id == contentId
                        && chapter != null
                        && chapter.part == partNumber
                        && chapter.chapter == chapterNumber
                })
                .map(DownloadEngineGetProgressClosure5)
    }

    fun getDownloadRoot(contentId: String): String {
        return storageManager.getCurrentRootPath(contentId)
    }

    fun move(contentId: String, directory: String) {
        // Blocks the caller until the first status arrives and moves only when it is not
        // DOWNLOADING. A PAUSED status with a running download is mapped to DOWNLOADING above, so
        // it also prevents the move.
        if (getStatus(contentId).toBlocking().first() != DownloadStatus.DOWNLOADING) {
            // The move runs on the IO dispatcher in GlobalScope, so move returns before the files
            // are moved and reports no outcome to the caller.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    storageManager.moveContent(contentId, directory)
                }
            }
        }
    }

    fun migrateExternalStorage(): Boolean {
        val packageName = context.packageName
        val external: File
        // SDCARD MOUNTED
        if (storageManager.sdCardMounted(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC))) {
            external = File(
                    Environment.getExternalStorageDirectory().absolutePath
                            + File.separator + "Android" + File.separator + "data" + File.separator + packageName + File.separator + "files" + File.separator + "audio")
            // SDCARD NOT MOUNTED
        } else {
            external = File(context.filesDir.absolutePath + "/audio")
        }

        // default directories
        val directory = File(storageManager.audioDir)

        // list() returns null when the old folder is missing or unreadable, and that counts as
        // nothing to migrate.
        val files = external.list() ?: return true

        for (relativeContentFile in files) {
            val currentFile = File(external, relativeContentFile)
            val newFile = File(directory, relativeContentFile)
            // renameTo does not copy across file systems. The loop stops at the first failed
            // rename, leaving entries already moved in the new folder and the rest in the old one.
            if (!currentFile.renameTo(newFile)) {
                return false
            }
        }

        return true
    }

    internal fun resetAllDownloadStatus() {
        persistenceEngine.resetAllDownloadStatus()
    }

}
