// Stand-in for Findaway's AudioEngine SDK class AudioEngineConfig (not served by any registry):
// the session key sent as "Session-Key" on every SDK request, and the log level.
package io.audioengine.mobile

class AudioEngineConfig(private val sessionId: String, private val logLevel: LogLevel) {

    fun sessionId(): String = sessionId

    fun logLevel(): LogLevel = logLevel
}
