package io.audioengine.mobile

import d.c.a.SerializedRelay
import d.c.a.c_2
import m.Observable
import m.s.Schedulers

class DownloadEventBus {
    private val _bus = SerializedRelay<DownloadEvent, DownloadEvent>(c_2.m0())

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
