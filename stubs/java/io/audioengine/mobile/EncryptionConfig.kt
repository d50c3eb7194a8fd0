// Stand-in for Findaway's AudioEngine SDK class EncryptionConfig (not served by any registry):
// chunk size and cipher used by MrCrypto (AES, 16-byte IV before each chunk, output as long as input).
package io.audioengine.mobile

import javax.crypto.Cipher

class EncryptionConfig @JvmOverloads constructor(private val chunkSize: Int = EncryptionModule.CHUNK_SIZE) {

    fun chunckSize(): Int = chunkSize

    fun cipher(): Cipher? = try {
        Cipher.getInstance("AES/CTR/NoPadding")
    } catch (e: Exception) {
        null
    }
}
