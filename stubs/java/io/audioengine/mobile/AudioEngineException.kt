// Stand-in for Findaway's AudioEngine SDK class AudioEngineException (not served by any registry):
// the checked error the SDK raises (engine not initialised, chapter not found, key/cipher failures...).
package io.audioengine.mobile

open class AudioEngineException @JvmOverloads constructor(
    message: String? = null,
    val code: Int? = null
) : Exception(message)
