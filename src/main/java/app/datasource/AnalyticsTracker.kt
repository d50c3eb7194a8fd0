/*
 * Declares a synchronous tracking contract whose event and action calls both take a
 * ScheduledReminder.
 */
package app.datasource

import velvitro.reader.domain.ScheduledReminder

interface AnalyticsTracker {

    fun trackEvent(event: ScheduledReminder)

    fun trackSession(id: Int, s: String, tokenSession: Long, userId: List<String>)

    fun trackAction(errorEvent: ScheduledReminder)
}
