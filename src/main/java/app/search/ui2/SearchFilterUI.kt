/*
 * Carries a named, labelled search filter and its list of values between Android components by
 * flattening it into a Parcel. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them. Each value is handed to SearchFilterValueUI's own parcel code for
 * both writing and reading.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterUI(
    val name: String?,
    val label: String?,
    val values: List<SearchFilterValueUI>?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            mutableListOf<SearchFilterValueUI>().also { list ->
                repeat(parcel.readInt()) {
                    list.add(SearchFilterValueUI.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    ) { }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        // A leading 0 marks a null list; otherwise a 1, then the count, then that many serialized
        // values follow, so an empty list reads back as empty rather than null.
        if (values == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(values.size)
            values.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchFilterUI> {
        override fun createFromParcel(parcel: Parcel): SearchFilterUI {
            return SearchFilterUI(parcel)
        }

        override fun newArray(size: Int): Array<SearchFilterUI?> {
            return arrayOfNulls(size)
        }
    }

}
