/*
 * Describes one selectable filter value and writes it to or reads it from a Parcel. Both nullable
 * non-string fields are prefixed with a presence flag, so the constructor consumes the flag before
 * deciding whether a payload int follows. The defaults apply only to direct construction, because
 * the parcel constructor supplies every field.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterValueUI(
    val name: String? = "",
    val iconId: String? = "",
    val value: Int? = -1,
    val isTypeFormat: Boolean? = false
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else  null,
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconId)
        // A value of 7 is written as 1 then 7, and null as a lone 0.
        if (value == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(value)
        }
        if (isTypeFormat == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            // isTypeFormat therefore takes two ints: true is written as 1, 1, false as 1, 0, and
            // null as 0.
            parcel.writeInt(if (isTypeFormat) 0x1 else 0x0)
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchFilterValueUI> {
        override fun createFromParcel(parcel: Parcel): SearchFilterValueUI {
            return SearchFilterValueUI(parcel)
        }

        override fun newArray(size: Int): Array<SearchFilterValueUI?> {
            return arrayOfNulls(size)
        }
    }
}
