/*
 * Moshi-parsed audio key and audio date, both optional, read from snake_case JSON fields.
 */
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioKey(@Json(name = "audio_key") val audioKey: String? = null, @Json(name = "audio_date") val audioDate: String? = null)
