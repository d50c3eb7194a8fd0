/*
 * Opens the language screen with no transition animation; prepare must be called before launch,
 * because launch uses the activity and intent that prepare stores in lateinit fields.
 */
package app.language.navigation

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity

class LanguageNavigator {

    private lateinit var intent: Intent
    private lateinit var activity: Activity

    fun prepare(activity: Activity) {
        this.activity = activity
        intent = Intent(activity, LanguageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }

    fun launch() {
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }
}
