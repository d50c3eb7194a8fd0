package io.audioengine.mobile

import d.c.a.c_2
import d.c.a.g_2
import m.e_2

internal class DownloadStatusBus {
    private val _bus = g_2<DownloadStatus, DownloadStatus>(c_2.m0())

    fun hasObservers(): Boolean {
        return _bus.l0()
    }

    fun send(o: DownloadStatus) {
        _bus.call(o)
    }

    fun toObserverable(): e_2<DownloadStatus> {
        return _bus
    }
}
