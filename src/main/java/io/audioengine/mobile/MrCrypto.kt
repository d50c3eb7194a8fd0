/*
 * Encrypts or decrypts a stream in fixed-size chunks, each stored as a random 16-byte IV followed
 * by its ciphertext. encryptTo or decryptFrom binds an instance once to one direction, stream and
 * key. After that, write or read handles one chunk per call, re-initialising the shared cipher
 * with that chunk's IV and reusing the buf and out buffers. encryptedSize and originalSize convert
 * between plain and on-disk lengths using the same 16-byte overhead per chunk.
 */
package io.audioengine.mobile

import android.content.Context
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil

/**
 * Essential methods:
 *
 * - [encryptTo]: takes outputStream and key param; [write] then encrypts chunks to that stream
 * - [decryptFrom]: takes inputStream and key param; [read] then decrypts chunks from that stream
 * - [read]: reads chunk from the input stream. file is read and decrypted in chunk
 *
 */
class MrCrypto(private val context: Context, private val encryptionConfig: EncryptionConfig) {

    private var key: SecretKey? = null
    private var iv: IvParameterSpec? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    val chunkSize: Int
    private val buf: ByteArray
    private val out: ByteArray
    /**
     * Set by read when the input stream ends, so every later read returns -1 at once.
     */
    var done: Boolean = false

    val chunkOnDiskSize: Int
        get() = chunkSize + 16

    private val cipher : Cipher?
    private var mode = MODE_UNSET

    init {
        this.chunkSize = encryptionConfig.chunckSize()
        this.buf = ByteArray(chunkSize + 16)
        this.out = ByteArray(chunkSize)
        this.cipher = encryptionConfig.cipher()
    }

    /**
     * Matches only strings with standard Base64 shape: groups of four alphabet characters, with
     * one or two '=' padding characters allowed only at the end.
     */
    private fun base64Encoded(s: String) =
            "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$".toRegex()
                    .matches(s)

    /**
     * Sets key and the inputStream that [read] decrypts from. This method `requires` a key param.
     *
     * @param inputStream stream of encrypted chunks.
     * @param key String representation of the key.
     *
     */
    @Throws(AudioEngineException::class)
    fun decryptFrom(inputStream: InputStream, key: String) {
        this.key = stringToKey(key)

        // The mode never returns to unset, so a second call to either binding method throws.
        if (this.mode != MODE_UNSET) {
            throw AudioEngineException("Encryption or decryption mode as already been selected for this instance.")
        }

        this.inputStream = inputStream
        this.mode = DECRYPT_MODE
    }

    @Throws(AudioEngineException::class)
    fun encryptTo(outputStream: OutputStream, key: String) {
        this.key = stringToKey(key)

        if (this.mode != MODE_UNSET) {
            throw AudioEngineException("Encryption or decryption mode as already been selected for this instance.")
        }

        this.outputStream = outputStream
        this.mode = ENCRYPT_MODE
    }

    /**
     * With chunkSize 1000 and size 2500, the two full chunks take 2 × 1016 bytes and the 500-byte
     * remainder plus its IV takes 516, giving 2548.
     */
    fun encryptedSize(size: Long): Long =
        if (size % chunkSize > 0)
            (size / chunkSize) * (chunkSize + 16) + (size % chunkSize) + 16
        else
            (size / chunkSize) * (chunkSize + 16)

    /**
     * Subtracts 16 bytes for every on-disk chunk, counting a partial one: 2548 with chunkSize 1000
     * spans ceil(2548/1016) = 3 chunks, giving 2500.
     */
    fun originalSize(size: Long): Long =
        size - 16 * ceil(size.toDouble() / chunkOnDiskSize.toDouble()).toLong()

    fun randomIVBytes(): ByteArray {
        val iv = ByteArray(16)
        val r = SecureRandom()
        for (i in 0..15)
            iv[i] = r.nextInt(0xff).toByte()
        return iv
    }

    @Throws(AudioEngineException::class)
    fun read(b: ByteArray, start: Int): Int {
        if (this.mode != DECRYPT_MODE) {
            throw AudioEngineException("This MrCrypto instance is not in decrypt mode. Did you rememeber to call decryptFrom ()?")
        }
        if (this.done)
            return -1
        var len: Int
        try {
            val iv = ByteArray(16)
            val capacity = chunkSize + 16
            var pos = 0

            // The IV is read into its own array, so the ciphertext in buf starts at offset 16.
            while (pos < 16) {
                val ret = this.inputStream!!.read()
                if (ret == -1)
                    throw AudioEngineException("end of file during header")
                iv[pos] = ret.toByte()
                pos++
            }
            // Loops because one stream read may return fewer bytes than asked; end of stream marks
            // this chunk as the last one.
            while (pos < capacity) {
                val ret = this.inputStream!!.read(buf, pos, capacity - pos)
                if (ret == -1) {
                    println("received -1 from underlying input stream")
                    this.done = true
                    break
                } else {
                    pos += ret
                }
            }
            this.iv = IvParameterSpec(iv)
            if(cipher == null) {
                throw AudioEngineException("Cipher not initialized.")
            }
            this.cipher!!.init(Cipher.DECRYPT_MODE, this.key, this.iv)
            // A full chunk decrypts chunkSize bytes, while a short final one decrypts only what
            // arrived after the IV. The number of plain bytes written into b is returned.
            len = if (pos == capacity)
                cipher.doFinal(buf, 16, chunkSize, b, start)
            else {
                cipher.doFinal(buf, 16, pos - 16, b, start)
            }
        } catch (e: Exception) {
            // Every failure, including the header and cipher errors above, reaches the caller as
            // an AudioEngineException carrying the original text.
            throw AudioEngineException(e.toString())
        }

        return len
    }


    @Throws(AudioEngineException::class)
    fun stringToKey(stringKey: String): SecretKeySpec {
        return try {
            // Keys not 32 characters long are decoded as Base64. A 32-character key is also
            // decoded as Base64 when it matches base64Encoded and the PLAYBACK_ERROR preferences
            // hold no true flag under the key plus "-playback-error". Otherwise it is read as hex,
            // giving 16 bytes instead of 24.
            if (stringKey.length != 32) {
                SecretKeySpec(KeyMangler.keyToBytes(stringKey), "AES")
            } else {
                if (this.base64Encoded(stringKey) && !context.getSharedPreferences("PLAYBACK_ERROR", Context.MODE_PRIVATE).getBoolean(stringKey + "-playback-error", false)) {
                    SecretKeySpec(KeyMangler.keyToBytes(stringKey), "AES")
                } else {
                    SecretKeySpec(KeyMangler.keyStringToBytes(stringKey), "AES")
                }
            }
        } catch (e: Exception) {
            e.message
            throw AudioEngineException(e.message)
        }
    }

    @Throws(AudioEngineException::class)
    fun write(b: ByteArray, start: Int, len: Int) {
        try {
            // A new IV is drawn on each call, so the same data encrypts differently each time.
            val iv = randomIVBytes()
            this.iv = IvParameterSpec(iv)
            if(this.cipher == null) {
                throw AudioEngineException("Cipher not initialized.")
            }
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv)
            this.cipher.doFinal(b, start, len, out, 0)
            // The IV goes ahead of the ciphertext, which is the layout read expects.
            this.outputStream!!.write(iv, 0, iv.size)
            this.outputStream!!.write(out, 0, len)
        } catch (e: Exception) {
            println(("EXCEPTION writing to output: " + e.message))
            throw AudioEngineException(e.toString())
        }

    }

    @Throws(AudioEngineException::class)
    fun close() {
    }

    companion object {

        /**
         * Both binding methods accept only MODE_UNSET, and read accepts only DECRYPT_MODE.
         */
        private var ENCRYPT_MODE: Short = 1
        private var DECRYPT_MODE: Short = 2
        private var MODE_UNSET: Short = 3

        @JvmStatic
        fun randomKey(): String {
            val keyBytes = ByteArray(16)
            val r = SecureRandom()

            for (i in 0..15) {
                keyBytes[i] = (r.nextInt(0xff)).toByte()
            }

            return KeyMangler.bytesToKeyString(keyBytes)
        }
    }
}
