/*
 * Opens the password recovery screen from the given activity, using an intent flagged for no
 * animation and then requesting a right-to-left slide.
 */
package app.recoverpass.navigation

import android.app.Activity
import android.content.Intent
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity

class RecoverPassNavigator(context: Activity) {

    /**
     * Built once in the constructor, so every launch() call reuses this same Intent.
     */
    private val intent: Intent = Intent(context, RecoverPassActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
    private val activity = context

    fun launch() {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
