package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable

/**
 * Necessary parameters to identify which audio to be played
 *
 * @property license         license for the requested audio.
 * @property contentId       unique audio identifier for the requested audio.
 * @property part            part of the requested audio.
 * @property chapter         chapter of the requested audio.
 * @property position        position where the playback should start, provided in milliseconds.
 * @property speed           speed at which the audio should be played. 1.0 == normal speed.
 * @property restrictToWifi  if only should download the file through WiFi.
 */
data class PlayRequest(
  val license: String,
  val contentId: String,
  val part: Int,
  val chapter: Int,
  val position: Long = 0,
  val speed: Float = 1.0f,
  val restrictToWifi: Boolean? = false
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(license)
    parcel.writeString(contentId)
    parcel.writeInt(part)
    parcel.writeInt(chapter)
    parcel.writeLong(position)
    parcel.writeFloat(speed)
    // A presence flag precedes the value; a null value writes only the flag.
    if (restrictToWifi != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (restrictToWifi) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlayRequest> = Creator()
  }

  class Creator : Parcelable.Creator<PlayRequest> {
    override fun createFromParcel(parcel: Parcel): PlayRequest {
      return PlayRequest(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readLong(),
          parcel.readFloat(),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null
      )
    }

    override fun newArray(size: Int): Array<PlayRequest?> {
      return arrayOfNulls(size)
    }
  }
}
