/*
 * Parcelable option holding an id, a string resource for its text and a drawable resource for its
 * icon. The three ints are written and read in the same order: id, title, icon. Changing one order
 * without the other would swap the values when the item is passed through a Parcel.
 */
package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// An option of the options dialogs (CustomBottomSheetDialog, CustomFullWidthDialog): its text and its icon
class OptionItem(
    val id: Int,
    @StringRes textId: Int,
    @DrawableRes drawableId: Int
) : Parcelable {

    @StringRes
    val title: Int = textId

    @DrawableRes
    val icon: Int = drawableId

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(title)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(parcel: Parcel): OptionItem {
            return OptionItem(parcel)
        }

        override fun newArray(size: Int): Array<OptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
