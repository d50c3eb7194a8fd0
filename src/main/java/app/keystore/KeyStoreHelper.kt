/*
 * Loads a keystore of the platform default type from the asset default_values as soon as an
 * instance is created. It unlocks the store with a password read from a raw resource. It then
 * returns the encoded bytes of named keys as char arrays. The same password both loads the store
 * and recovers each key. Any failure caught in getKeyChars yields an empty array instead of an
 * exception.
 */
package app.keystore

import android.content.Context
import es.velvitro.vodafone.R
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

class KeyStoreHelper(private val context: Context){

    private var keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    // The first byte of the raw resource gives the buffer size for the password
    private fun readKeyStorePassword(): CharArray {
        return try {
            val buffer= ByteArray(context.resources.openRawResource(R.raw.background_example).read())
            buffer.let {
                // A fresh stream is opened here, so this read starts again at the first byte of
                // the resource and fills at most the buffer's length.
                val size = context.resources.openRawResource(R.raw.background_example).read(it)
                CharArray(size) { index ->
                    it[index].toInt().toChar()
                }
            }
        } catch (e: IOException) {
            CharArray(0)
        }
    }

    private fun getKeyChars(alias : String) : CharArray{
        val pass = readKeyStorePassword()
        return try {
            // Each key byte becomes one char by its signed value, so byte 65 gives 'A'.
            keyStore.getKey(alias, pass).encoded.let { bytes ->
                CharArray(bytes.size) { index ->
                    bytes[index].toInt().toChar()
                }
            }
        } catch (e: StackOverflowError) {
            CharArray(0)
        } catch (e: KeyStoreException) {
            CharArray(0)
        } catch (e: NoSuchAlgorithmException) {
            CharArray(0)
        } catch (e: UnrecoverableKeyException) {
            CharArray(0)
        }
    }

    init {
        loadKeyStore()
    }

    private fun loadKeyStore() {
        keyStore.load(context.assets.open("default_values"), readKeyStorePassword())
    }

    fun getAppKey(): CharArray{
        return getKeyChars("app")
    }

    fun getPreferencesKey(): CharArray{
        return getKeyChars("preferences")
    }

    fun getQuanerelKey(): CharArray{
        return getKeyChars("quanerel")
    }

    fun getOpacKey(): CharArray{
        return getKeyChars("opac")
    }

}
