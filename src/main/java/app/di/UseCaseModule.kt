/*
 * Registers both repositories as Koin factories, so every request builds a new instance wired to
 * the current data-source bindings.
 */
package app.di

import app.data.repository.VelvitroRepository
import app.data.repository.UserAccountRepository
import app.datasource.AnalyticsTracker
import app.datasource.NetworkStatus
import app.datasource.ReaderDataSource
import app.datasource.ReaderRemoteApi
import app.datasource.SettingsStore
import org.koin.core.module.Module

object UseCaseModule {

    fun registerUseCases(module: Module) {
        // Besides the data sources, VelvitroRepository needs AnalyticsTracker and NetworkStatus,
        // so resolving it throws unless those are bound in the container.
        module.factory {
            VelvitroRepository(
                get<ReaderRemoteApi>(),
                get<ReaderDataSource>(),
                get<SettingsStore>(),
                get<AnalyticsTracker>(),
                get<NetworkStatus>())
        }
        module.factory { UserAccountRepository(
            get<SettingsStore>(),
            get<ReaderRemoteApi>()) }
    }
}
