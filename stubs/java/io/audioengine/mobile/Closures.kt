// Stand-in for Findaway's AudioEngine SDK closure classes DownloadEngineClosure2/3, DownloadEngineGetProgressClosure(2,3,5)
// and DownloadDequeueChaptersClosure (not served by any registry): the small functions DownloadEngine and Download pass to Rx.
package io.audioengine.mobile

import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

/** Logs each download request accepted by the engine. */
internal object DownloadEngineClosure2 : Action1<DownloadRequest> {
    override fun call(request: DownloadRequest) {
        logd("Handling $request")
    }
}

/** Logs an error of the request stream. */
internal object DownloadEngineClosure3 : Action1<Throwable> {
    override fun call(error: Throwable) {
        logd("Download request stream failed: ${error.message}")
    }
}

/** Downloaded percentage of a content as a whole number. */
internal object DownloadEngineGetProgressClosure : Func1<Float, Int> {
    override fun call(percentage: Float): Int = percentage.toInt()
}

/** Keeps only download progress events. */
internal object DownloadEngineGetProgressClosure2 : Func1<DownloadEvent, Boolean> {
    override fun call(event: DownloadEvent): Boolean = event.code == DownloadEvent.DOWNLOAD_PROGRESS_UPDATE
}

/** Content percentage of a progress event. */
internal object DownloadEngineGetProgressClosure3 : Func1<DownloadEvent, Int> {
    override fun call(event: DownloadEvent): Int = event.contentPercentage
}

/** Chapter percentage of a progress event. */
internal object DownloadEngineGetProgressClosure5 : Func1<DownloadEvent, Int> {
    override fun call(event: DownloadEvent): Int = event.chapterPercentage
}

/** Emits the chapters of a list one by one. */
internal object DownloadDequeueChaptersClosure : Func1<List<Chapter>, Observable<Chapter>> {
    override fun call(chapters: List<Chapter>): Observable<Chapter> = Observable.from(chapters)
}
