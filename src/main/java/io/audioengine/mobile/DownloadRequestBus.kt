package io.audioengine.mobile

import d.c.a.c_2
import d.c.a.g_2
import m.e_2

class DownloadRequestBus {

    private val _bus : g_2<DownloadRequest, DownloadRequest> = g_2(c_2.m0())

    fun hasObservers() = _bus.l0()

    fun send(o : DownloadRequest) = _bus.call(o)

    fun toObserverable(): e_2<DownloadRequest> = _bus

}
