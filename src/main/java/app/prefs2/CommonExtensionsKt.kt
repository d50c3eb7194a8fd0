/*
 * Extension helpers for views, strings and epoch-millisecond timestamps. The timestamp helpers
 * wrap a Long in a Date or Calendar and read it in the device's default time zone. They differ
 * only in the pattern used: the app's shared format, the pattern from DateUtils, or a fixed
 * 24-hour HH:mm.
 */
package app.prefs2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import es.velvitro.vodafone.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import velvitro.reader.base.view.App
import velvitro.reader.utils.DateUtils

/**
 * Common extension functions
 */

inline val String.isNetworkUrl: Boolean
    get() = android.webkit.URLUtil.isNetworkUrl(this)

val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

val Context.isSevenInch: Boolean
    get() = resources.getBoolean(R.bool.isSevenInch)

fun Fragment.hideKeyboardFromFragment() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Context.hideKeyboard(view : View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

//Strip trailing [, ( from string
fun String.stripTrailingBracket(): String? {
    // Only one trailing character is removed, so "abc[[" becomes "abc[". An empty string is
    // returned unchanged.
    return if (length > 0 && (substring(this.length - 1)
            .equals("[") || substring(this.length - 1).equals("("))
    ) substring(0, this.length - 1)
    else this
}

fun Long.formatDate(dateFormat : SimpleDateFormat = App.createDateFormat()) : String{
    return dateFormat.format(Date(this))
}

@SuppressLint("SimpleDateFormat")
fun Long.formatApplicationDate() : String{
    return SimpleDateFormat(DateUtils.getDatePattern()).format(Date(this))
}

fun Long.formatTime() : String{
    return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(this))
}

fun Long.getHourOfDay(): Int{
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(Calendar.HOUR_OF_DAY)
}

fun Long.getMinuteOfHour(): Int{
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(Calendar.MINUTE)
}

fun AppCompatEditText.setEditTextReadOnly(isReadOnly : Boolean, inputType : Int){

    // Passing true turns off focus, cursor and clicks so the text can't be edited, and false
    // restores them. The input type is applied in both cases.
    isFocusable = !isReadOnly
    isFocusableInTouchMode = !isReadOnly
    isCursorVisible = !isReadOnly
    isClickable = !isReadOnly
    setInputType(inputType)
}
