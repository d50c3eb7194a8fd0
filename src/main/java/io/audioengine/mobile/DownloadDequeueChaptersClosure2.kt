/*
 * Predicate that passes only chapters whose download status is currently DOWNLOADING or QUEUED.
 */
package io.audioengine.mobile

import rx.functions.Func1

internal object DownloadDequeueChaptersClosure2 : Func1<Chapter, Boolean> {
    override fun call(chapter: Chapter): Boolean {
        return chapter.downloadStatus === DownloadStatus.DOWNLOADING || chapter.downloadStatus === DownloadStatus.QUEUED
    }
}
