/*
 * Converts keys between bytes and text: bytesToKeyString and keyStringToBytes are inverse hex
 * encodings, and keyToBytes decodes Base64 with Android's default flags.
 */
package io.audioengine.mobile

import android.util.Base64
import java.io.IOException
import java.util.Formatter

object KeyMangler {

    @JvmStatic
    fun bytesToKeyString(key: ByteArray): String {
        val builder = StringBuilder()
        val formatter = Formatter(builder)

        for (b in key) {
            // A negative byte is printed as its unsigned value, so each byte gives exactly two
            // lowercase digits: 10 gives "0a" and -1 gives "ff".
            formatter.format("%02x", b)
        }

        formatter.flush()
        formatter.close()
        return builder.toString()
    }

    @JvmStatic
    fun keyStringToBytes(keyString: String): ByteArray {
        val bytes = ByteArray(keyString.length / 2)
        var byteIndex = 0
        var charIndex = 0

        // every two hex characters form one byte
        while (charIndex < keyString.length) {
            // With an odd-length string this substring runs past the end on the last pair and
            // throws.
            val hexPair = keyString.substring(charIndex, charIndex + 2)
            bytes[byteIndex] = hexPair.toInt(16).toByte()
            byteIndex += 1
            charIndex += 2
        }

        return bytes
    }

    @JvmStatic
    @Throws(IOException::class)
    fun keyToBytes(key: String): ByteArray {
        return Base64.decode(key.toByteArray(), 0)
    }
}
