/*
 * Broadcasts DownloadRequests to current subscribers through a thread-serialized publish relay,
 * which never replays earlier requests to late subscribers.
 */
package io.audioengine.mobile

import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable

class DownloadRequestBus {

    private val _bus : SerializedRelay<DownloadRequest, DownloadRequest> = SerializedRelay(PublishRelay.create())

    fun hasObservers() = _bus.hasObservers()

    fun send(o : DownloadRequest) = _bus.call(o)

    fun toObserverable(): Observable<DownloadRequest> = _bus

}
