// Stand-in for Findaway's AudioEngine SDK class LogLevel (not served by any registry): how verbose the SDK logs.
package io.audioengine.mobile

enum class LogLevel {
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
