/*
 * Opens the change-password screen. The intent is built once at construction with the no-animation
 * flag. launch starts it for a result with request code ViewConstants.fifteen, then sets a
 * slide-from-right transition.
 */
package app.changepass.ui

import android.app.Activity
import android.content.Intent
import es.velvitro.vodafone.R
import velvitro.reader.main.view.request.ViewConstants
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity

class ChangePassNavigator(context: Activity){
    private val intent: Intent = Intent(context, ChangePassActivity::class.java)
    private val activity: Activity = context

    init{
        intent.flags =  Intent.FLAG_ACTIVITY_NO_ANIMATION
    }

    fun launch(){
        activity.startActivityForResult(intent,ViewConstants.fifteen)
        activity.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left)
    }
}
