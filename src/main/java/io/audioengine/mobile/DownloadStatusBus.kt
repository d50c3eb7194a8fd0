/*
 * Broadcasts DownloadStatus values through a serialized PublishRelay, so concurrent send calls are
 * delivered one at a time; subscribers receive only values sent after they subscribe.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

internal class DownloadStatusBus {
    private val _bus = SerializedRelay<DownloadStatus, DownloadStatus>(PublishRelay.create())

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }

    fun send(o: DownloadStatus) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<DownloadStatus> {
        return _bus
    }
}
