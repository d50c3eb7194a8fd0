package velvitro.reader_kotlin.ui.lists.viewmodels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Reports an error the screen recovers from (shown to the user as an error state) to Crashlytics. */
internal fun logReportNonFatalError(error: Throwable) {
    Timber.e(error)
    FirebaseCrashlytics.getInstance().recordException(error)
}
