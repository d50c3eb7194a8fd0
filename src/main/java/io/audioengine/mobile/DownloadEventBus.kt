/*
 * A hot event bus: send pushes each event only to current subscribers, with calls from several
 * threads delivered one at a time. Events sent before subscribing are never seen.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.SerializedRelay
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.schedulers.Schedulers

class DownloadEventBus {
    private val _bus = SerializedRelay<DownloadEvent, DownloadEvent>(PublishRelay.create())

    fun send(o: DownloadEvent) {
        _bus.call(o)
    }

    fun toObserverable(): Observable<DownloadEvent> {
        return _bus.subscribeOn(Schedulers.io())
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }

}
