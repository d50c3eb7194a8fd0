/*
 * Packs a search response (a total, records, filters and record ids) into a Parcel and rebuilds it
 * on the other side. Each list is written as a presence flag, then its size, then its elements.
 * The parcel constructor reads the four fields in the same order, so reordering either side
 * misreads every field after the change. Records and filters use their own CREATOR and
 * writeToParcel, while ids are plain ints.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class SearchResultUi(
    val total: Int,
    val records: List<LocalRecord>?,
    val filters: List<SearchFilterUI>?,
    val recordIds: List<Int>?
): Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads aligned with the write
     * order below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            mutableListOf<LocalRecord>().also { list ->
                repeat(parcel.readInt()) {
                    list.add(LocalRecord.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
        mutableListOf<SearchFilterUI>().also { list ->
            repeat(parcel.readInt()) {
                list.add(SearchFilterUI.CREATOR.createFromParcel(parcel))
            }
        }
    } else null,
        if (parcel.readInt() != 0) {
            mutableListOf<Int>().also { list ->
                repeat(parcel.readInt()) {
                    list.add(parcel.readInt())
                }
            }
        } else null
    ) { }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        records.also {
            if (it == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        filters.also {
            if (it == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // For example, recordIds = [5, 9] produces 1, 2, 5, 9. An empty list produces 1, 0 and
        // reads back as an empty list, while null produces only 0 and reads back as null.
        recordIds.also {
            if (it == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeInt(it)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultUi> {
        override fun createFromParcel(parcel: Parcel): SearchResultUi {
            return SearchResultUi(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultUi?> {
            return arrayOfNulls(size)
        }
    }
}
