/*
 * Carries a record's catalog fields, nearly all nullable, between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the secondary constructor
 * reads them back in exactly that order, so the two lists must change together. A field added,
 * removed or moved on one side only shifts every later read. The companion object CREATOR is what
 * the framework uses to rebuild instances.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class LocalRecord(
    val id: String,
    val active: Boolean?,
    val publicationDate: String?,
    val author: String?,
    val coverImageUrl: String?,
    val description: String?,
    val formats: List<String>?,
    val gradeLevel: String?,
    val isbn: String?,
    val language: String?,
    val subjectsBisacCodes: List<Any>?,
    val subjects: List<String>?,
    val subtitle: String?,
    val title: String?,
    val modificationDate: String?,
    val subject: String?,
    val type: String?,
    val iconId: String?,
    val originalImageUrl: String?,
    val resourceTypes: List<String>?,
    val series: String?,
    val seriesPosition: String?,
    val availableIssueDates: List<String>?,
    val publisher: String?,
    val freeDownload: Boolean?,
    val payPerCheckout: Boolean?,
    val totalCheckouts: Int?,
    val totalViews: Int?,
    val hasPreview: Boolean?,
    val externalLink: String?,
    val physicalFormat: String?,
    val specialFormat: String?,
    val fileSize: String?,
    val fileType: String?,
    val learningExperienceId: String?,
    val ppuLicenseComplete: Boolean?
): Parcelable {

    /**
     * The suppressions cover the unchecked cast of readArrayList to List<Any> and the class-loader
     * overloads of readValue and readArrayList, which are deprecated on newer API levels.
     * readString returns a nullable String, so orEmpty turns it into the non-null id.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(LocalRecord::class.java.classLoader) as List<Any>?,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    ) { }

    /**
     * writeStringList pairs with createStringArrayList, and writeList pairs with readArrayList.
     * Mixing the pairs between the two sides breaks decoding. A null list is written as a null
     * marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue writes a type tag before the value, so a null Boolean or Int comes back as
        // null rather than false or 0.
        parcel.writeValue(active)
        parcel.writeString(publicationDate)
        parcel.writeString(author)
        parcel.writeString(coverImageUrl)
        parcel.writeString(description)
        parcel.writeStringList(formats)
        parcel.writeString(gradeLevel)
        parcel.writeString(isbn)
        parcel.writeString(language)
        // writeList sends each element through writeValue, so elements of a type Parcel cannot
        // marshal throw at runtime.
        parcel.writeList(subjectsBisacCodes)
        parcel.writeStringList(subjects)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(modificationDate)
        parcel.writeString(subject)
        parcel.writeString(type)
        parcel.writeString(iconId)
        parcel.writeString(originalImageUrl)
        parcel.writeStringList(resourceTypes)
        parcel.writeString(series)
        parcel.writeString(seriesPosition)
        parcel.writeStringList(availableIssueDates)
        parcel.writeString(publisher)
        parcel.writeValue(freeDownload)
        parcel.writeValue(payPerCheckout)
        // The counts also go through writeValue, so a missing count stays null instead of becoming
        // 0.
        parcel.writeValue(totalCheckouts)
        parcel.writeValue(totalViews)
        parcel.writeValue(hasPreview)
        parcel.writeString(externalLink)
        parcel.writeString(physicalFormat)
        parcel.writeString(specialFormat)
        parcel.writeString(fileSize)
        parcel.writeString(fileType)
        parcel.writeString(learningExperienceId)
        parcel.writeValue(ppuLicenseComplete)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Because it is named CREATOR, the companion becomes a static CREATOR field on LocalRecord,
     * which is the name the Parcelable framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<LocalRecord> {
        override fun createFromParcel(parcel: Parcel): LocalRecord {
            return LocalRecord(parcel)
        }

        override fun newArray(size: Int): Array<LocalRecord?> {
            // The framework fills the array slots after creating it, so they start as null.
            return arrayOfNulls(size)
        }
    }
}
