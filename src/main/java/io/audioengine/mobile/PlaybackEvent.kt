package io.audioengine.mobile

/**
 * Broadcasted data type received inside the implemented listener's callback,
 * [PlaybackEventListener.onPlaybackEvent].
 *
 * @property id               unique identifier associated to the broadcasted event.
 * @property code             if the broadcasted event is an error, code of the event broadcasted,
 * else it will be null.
 * @property message          if the broadcasted event is an error, message of the event broadcasted,
 * else it will be null.
 * @property shortMessage     if the broadcasted event is an error, short description message
 * of the event broadcasted, else it will be null.
 * @property content          content associated to the broadcasted event.
 * @property chapter          content chapter associated to the broadcasted event.
 * @property position         position in the current chapter.
 * @property bufferedPosition position of the buffer of the current chapter provided in milliseconds.
 * @property duration         total duration of the current chapter provided in milliseconds.
 * @property speed            playback rate at which the current chapter is being played.
 */
data class PlaybackEvent(
  override val id: String? = null,
  override val isError: Boolean = false,
  override val code: Int? = null,
  override val message: String? = null,
  val shortMessage: String? = null,
  val content: Content? = null,
  val chapter: Chapter? = null,
  val position: Long? = 0L,
  val duration: Long? = 0L,
  val bufferedPosition: Long? = 0L,
  val bufferedPercentage: Int? = 0,
  val speed: Float? = 1.0f
) : AudioEngineEvent() {
  companion object {
    const val UNKNOWN_PLAYBACK_ERROR = 51000
    const val AUDIO_FORMAT_ERROR = 51001
    const val ERROR_PREPARING_PLAYER = 51018
    const val NO_CURRENT_CONTENT = 51030
    const val NO_CURRENT_CHAPTER = 51031
    const val AUDIO_SEEK_ERROR = 51032
    const val CHAPTER_PLAYBACK_COMPLETED = 50001
    const val PLAYBACK_STARTED = 50000
    const val PLAYBACK_ENDED = 50002
    const val PLAYBACK_PAUSED = 50003
    const val PLAYBACK_STOPPED = 50004
    const val PLAYBACK_PREPARING = 50005
    const val PLAYBACK_BUFFERING_STARTED = 50006
    const val PLAYBACK_BUFFERING_ENDED = 50007
    const val SEEK_COMPLETE = 50008
    const val PLAYBACK_PROGRESS_UPDATE = 50009
    const val PLAYBACK_RATE_CHANGE = 50010
    const val UNABLE_TO_ACQUIRE_AUDIO_FOCUS = 51015
  }
}
