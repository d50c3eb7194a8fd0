/*
 * Parses a failed Retrofit response's error body into an AudioEngineException with Moshi. Any
 * exception during parsing, including a null error body hitting !!, makes it return null.
 */
package io.audioengine.mobile

import com.squareup.moshi.Moshi
import retrofit2.Response
import java.io.IOException

internal class ErrorUtils(private val moshi: Moshi) {

    @Throws(IOException::class)
    fun getAudioEngineException(response: Response<*>): AudioEngineException? {

        return try {
            val adapter = moshi.adapter(AudioEngineException::class.java)
            adapter.fromJson(response.errorBody()!!.source())
        } catch (e: Exception) {
            null
        }

    }

}
