/*
 * Formats a timestamp for display, checks the package name against a fixed set of substrings, and
 * opens the system chooser to share a list as plain text.
 */
package app.prefs2

import android.content.Context
import android.content.Intent
import es.velvitro.vodafone.R
import java.text.SimpleDateFormat
import java.util.TimeZone

fun Long.formatDateTime(): String {
    val simpleDateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm")
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(this)
}

// Checks the package name against the known app packages
fun Context.isVelvitroApp(): Boolean {
    // This is a substring match, so any package whose name contains one of the three fragments
    // counts.
    return if (packageName.contains("velvitro.bibliotheek")) {
        true
    } else packageName.contains("velvitro.vakantiebieb") || packageName.contains("velvitro.kbpre")
}

fun shareList(context: Context, listShared: String) {
    val shareLabel = context.getString(R.string.share_via)
    val listBranding = context.getString(R.string.app_name_branding)
    var listShared = listShared
    // The format resource receives the branding name first and the list text second.
    listShared = String.format(
        context.getString(R.string.LISTS_SHARE_LIST),
        listBranding,
        listShared
    )

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, listShared)
    }
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            shareLabel
        )
    )
}
