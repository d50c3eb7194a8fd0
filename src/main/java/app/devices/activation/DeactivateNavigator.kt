/*
 * Prepares an intent that opens DeactivateActivity with the device list string under
 * "bundle_list_activation" and keeps the calling activity. open must run before launch, or the
 * lateinit properties throw UninitializedPropertyAccessException.
 */
package app.devices.activation

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity

class DeactivateNavigator {

    private lateinit var mIntent: Intent
    private lateinit var activity: Activity

    fun open(activity: AppCompatActivity, listDevice: String) {
        this.activity = activity
        this.mIntent = Intent(activity, DeactivateActivity::class.java)
        this.mIntent.putExtra("bundle_list_activation", listDevice)
        // Reorder-to-front brings an existing DeactivateActivity instance forward rather than
        // stacking another.
        this.mIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }

    fun launch(){
        activity.startActivity(mIntent)
    }
}
