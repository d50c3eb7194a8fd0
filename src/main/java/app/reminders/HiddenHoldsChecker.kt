/*
 * Answers the online check with a fixed boolean read from app resources.
 */
package app.reminders

import android.content.Context
import app.datasource.NetworkStatus
import es.velvitro.vodafone.R

class HiddenHoldsChecker(private val context: Context) : NetworkStatus {

  override fun isOnline(): Boolean {
    return context.resources.getBoolean(R.bool.hiddenHolds)
  }

}
