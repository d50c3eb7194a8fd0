/*
 * Models a chapter playlist that Moshi decodes from JSON (the keys "playlist", "expires" and
 * "playlist_token") and that Android passes between components as a Parcelable. Lookups find a
 * chapter by part and chapter number, then move to a neighbour by its position in the list,
 * turning any miss into an AudioEngineException. writeToParcel and Creator must keep the same
 * field order: chapter count, each chapter, expiry, token. Builder is another way to assemble an
 * instance.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Playlist(
  @Json(name = "playlist") val chapters: List<Chapter> = emptyList(),
  @Json(name = "expires") val expirationDate: String? = null,
  @Json(name = "playlist_token") val token: String? = null
) : Parcelable {
  @Throws(AudioEngineException::class)
  fun getChapter(part: Int?, chapter: Int?): Chapter {
    if (part == null) throw AudioEngineException("Part number cannot be null.")
    if (chapter == null) throw AudioEngineException("Chapter number cannot be null.")
    // Returns the first chapter whose part and chapter both match, so any later duplicate is never
    // reached.
    return chapters.firstOrNull {
      part?.let { safePart -> return@let it.part == safePart } ?: false &&
      chapter?.let { safeChapter -> return@let it.chapter == safeChapter } ?: false
    } ?: throw AudioEngineException("No chapter found for Part $part, Chapter $chapter")
  }

  fun getFirstChapter(): Chapter? {
    return if (chapters.isNotEmpty()) {
      chapters[0]
    } else {
      null
    }
  }

  @Throws(AudioEngineException::class)
  fun getNextChapter(part: Int?, chapter: Int?): Chapter {
    if (part == null) throw AudioEngineException("Part number cannot be null.")
    if (chapter == null) throw AudioEngineException("Chapter number cannot be null.")
    try {
      // If getChapter finds no match, its own AudioEngineException passes straight through this
      // catch.
      return getNextChapter(getChapter(part, chapter))
    } catch (e: IndexOutOfBoundsException) {
      throw AudioEngineException("No next chapter found for Part $part, Chapter $chapter")
    }
  }

  @Throws(AudioEngineException::class)
  fun getNextChapter(chapter: Chapter): Chapter {
    try {
      // indexOf uses data-class equality and returns the first equal entry. On the last of three
      // chapters the index is 2 + 1 = 3, which throws and is rethrown as AudioEngineException.
      return chapters[chapters.indexOf(chapter) + 1]
    } catch (e: IndexOutOfBoundsException) {
      throw AudioEngineException("No next chapter found for Part ${chapter.part}, Chapter ${chapter.chapter}")
    }
  }

  @Throws(AudioEngineException::class)
  fun getPreviousChapter(part: Int?, chapter: Int?): Chapter {
    if (part == null) throw AudioEngineException("Part number cannot be null.")
    if (chapter == null) throw AudioEngineException("Chapter number cannot be null.")
    try {
      return getPreviousChapter(getChapter(part, chapter))
    } catch (e: IndexOutOfBoundsException) {
      throw AudioEngineException("No previous chapter found for Part $part, Chapter $chapter")
    }
  }

  @Throws(AudioEngineException::class)
  fun getPreviousChapter(chapter: Chapter): Chapter {
    try {
      // On the first chapter the index is 0 - 1 = -1, which throws and becomes
      // AudioEngineException.
      return chapters[chapters.indexOf(chapter) - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw AudioEngineException("No previous chapter found for Part ${chapter.part}, Chapter ${chapter.chapter}")
    }
  }

  fun chapters() = chapters

  fun expirationDate() = expirationDate

  fun isLastChapter(chapter: Chapter): Boolean {
    // Uses equality, so among duplicates only the first one's position is compared with the last
    // index.
    return chapters.indexOfFirst {
      it == chapter
    } == chapters.size - 1
  }

  fun token() = token

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // The count is written first so that createFromParcel knows how many chapters to read back.
      writeInt(chapters.size)
      chapters.forEach {
        writeParcelable(it, flags)
      }
      writeString(expirationDate)
      writeString(token)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Playlist> = Creator()
  }

  class Creator : Parcelable.Creator<Playlist> {
    override fun createFromParcel(parcel: Parcel): Playlist {
      // Reads fields in exactly the order writeToParcel wrote them; any change to one side must be
      // mirrored on the other.
      val size = parcel.readInt()
      val chapters = ArrayList<Chapter?>(size)
      repeat(size) {
        chapters.add(parcel.readParcelable(Playlist::class.java.classLoader))
      }
      // The cast is needed because readParcelable returns a nullable type.
      @Suppress("UNCHECKED_CAST")
      return Playlist(chapters = chapters as List<Chapter>,
          expirationDate = parcel.readString(),
          token = parcel.readString())
    }

    override fun newArray(size: Int): Array<Playlist?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Starts from the same defaults as the constructor, so build() with no setters gives an empty
   * playlist.
   */
  class Builder {
    private var chapters: List<Chapter> = emptyList()
    private var expirationDate: String? = null
    private var token: String? = null

    fun build() =
        Playlist(chapters = chapters, expirationDate = expirationDate, token = token)

    fun chapters(chapters: List<Chapter>) =
        apply { this.chapters = chapters }

    fun expirationDate(expirationDate: String?) =
        apply { this.expirationDate = expirationDate }

    fun token(token: String?) =
        apply { this.token = token }
  }
}
