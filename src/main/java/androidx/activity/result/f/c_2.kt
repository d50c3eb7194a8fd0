/*
 * Launches the given Intent unchanged, with d as an identity step before it, and wraps the
 * returned code and Intent in ActivityResult.
 */
package androidx.activity.result.f

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class c_2 : a<Intent, ActivityResult>() {
    override fun a(context: Context, input: Intent): Intent {
        d(context, input)
        return input
    }

    override fun c(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    fun d(context: Context, input: Intent): Intent = input
}
