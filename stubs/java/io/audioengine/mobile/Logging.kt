// Stand-in for Findaway's AudioEngine SDK logging helper logd (not served by any registry): debug log through Timber.
package io.audioengine.mobile

import timber.log.Timber

internal fun logd(message: String?) {
    Timber.tag("io.audioengine.mobile").d(message ?: "")
}
