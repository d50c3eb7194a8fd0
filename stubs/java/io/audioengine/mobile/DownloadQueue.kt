// Stand-in for Findaway's AudioEngine SDK class DownloadQueue (not served by any registry):
// the running downloads, keyed by their request.
package io.audioengine.mobile

import java.util.concurrent.ConcurrentHashMap

internal class DownloadQueue {

    private val downloads = ConcurrentHashMap<DownloadRequest, Download>()

    val keys: Set<DownloadRequest>
        get() = downloads.keys

    operator fun contains(request: DownloadRequest): Boolean = downloads.containsKey(request)

    operator fun get(request: DownloadRequest): Download? = downloads[request]

    operator fun set(request: DownloadRequest, download: Download) {
        downloads[request] = download
    }

    fun elements(): Collection<Download> = downloads.values

    fun remove(request: DownloadRequest): Download? = downloads.remove(request)
}
