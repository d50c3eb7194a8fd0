/*
 * Reads whether touch exploration is on and writes the keep-screen-on preference directly. The
 * high contrast choice is stored first, then applied as AppCompat's app-wide night mode.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.prefs2.AppPreferences
import app.usecase.ObserveFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader.utils.AppUtils
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Screen settings: keep the screen on (settings_screen_power_on) and high contrast theme (settings_mode),
 * the latter offered only while an accessibility screen reader is active.
 */
class SettingsScreenViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val storeSettingsMode: ObserveFlagUseCase
) : ScopedViewModel(uiDispatcher) {

    fun isAccessibleActive(): Boolean = AppUtils.isTouchExplorationEnabled(context)

    fun notifyScreenPowerOn(enabled: Boolean) {
        appPreferences.isScreenPowerOn = enabled
    }

    fun notifyThemeChanged(highContrast: Boolean): Job {
        return launch {
            // The night mode changes only after the store emits; for example, true gives
            // MODE_NIGHT_YES. A failure is swallowed and leaves the current mode in place.
            // setDefaultNightMode can recreate running activities.
            storeSettingsMode.observeFlag(highContrast)
                .catch { }
                .collect {
                    AppCompatDelegate.setDefaultNightMode(
                        if (highContrast) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                    )
                }
        }
    }
}
