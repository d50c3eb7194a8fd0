/*
 * An exception that carries an optional id, an error flag and an integer code alongside its
 * message, with the known codes kept as constants in the companion object.
 */
package io.audioengine.mobile

/**
 * The message parameter overrides Exception's own message, and the superclass is built with no
 * arguments, so no cause is ever attached.
 */
open class AudioEngineEvent(open val id: String ?= null,
                            open val isError: Boolean? = false,
                            open val code: Int ?= null,
                            override val message: String ?= null) : Exception() {

    companion object {
        const val NOT_INITIALIZED = 31000
        const val ILLEGAL_ARGUMENT = 31001
        const val CONTENT_NOT_FOUND = 31010
        const val CHAPTER_NOT_FOUND = 31011
        const val AUDIO_NOT_FOUND = 31012
        const val ERROR_RETRIEVING_PLAYLIST = 31013
        const val AUDIO_KEY_ERROR = 31030
        const val NETWORK_ERROR = 31050
        const val HTTP_ERROR = 31051
        const val UNAUTHORIZED = 31052
        const val FORBIDDEN = 31053
        const val CONTENT_NOT_PART_OF_ACCOUNT = 31054
        const val RESTRICTED_TO_WIFI = 31055
    }

}
