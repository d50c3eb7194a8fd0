/*
 * Abstract ViewModel base that is also a Koin component, so subclasses get AppPreferences injected
 * lazily.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.ViewModel
import app.prefs2.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    protected val handlePreferences: AppPreferences by inject()

}
