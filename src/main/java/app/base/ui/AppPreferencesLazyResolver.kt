package app.base.ui

import android.content.ComponentCallbacks
import app.prefs2.AppPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency through the Koin instance of the given component when invoked.
class AppPreferencesLazyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        return callbacks.getKoin().get(AppPreferences::class, qualifier, parameters)
    }
}
