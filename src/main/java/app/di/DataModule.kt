/*
 * Registers data-layer bindings into a given Koin module: platform helpers and the database as
 * singletons, data sources as factories, and two repository-backed use cases as singletons. Koin
 * resolves bindings lazily on request, so the order of registration here does not matter, but
 * every type fetched with get must be bound somewhere in the container.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import app.data.repository.VelvitroRepository
import app.datasource.AnalyticsTracker
import app.datasource.NetworkStatus
import app.datasource.ReaderDataSource
import app.datasource.ReaderRemoteApi
import app.datasource.SettingsStore
import app.usecase.GetUserIdUseCase
import app.usecase.IsNotificationUpdateNeededUseCase
import app.data.local.RoomLocalDataSource
import app.prefs.PreferencesAdapter
import app.prefs2.AppPreferences
import app.web.CookieHelper
import app.keystore.KeyStoreHelper
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader.base.view.AppDatabase
import velvitro.reader_kotlin.data.server.AuthInterceptor
import velvitro.reader_kotlin.data.server.RetrofitServiceFactory
import velvitro.reader_kotlin.data.server.datasource.RetrofitDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

object DataModule {

    fun registerDefinitions(module: Module) {
        module.single { KeyStoreHelper(androidApplication().baseContext) }
        // AppPreferences receives the one shared KeyStoreHelper singleton registered above.
        module.single { AppPreferences(androidApplication().baseContext, get<KeyStoreHelper>()) }
        module.single { CookieHelper(androidApplication().baseContext) }
        module.single { AuthInterceptor(androidApplication().baseContext) }
        module.single { AppDatabase.getInstance(get<Context>()) }
        module.single { androidApplication().baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
        module.factory<ReaderRemoteApi> {
            // Each request builds a new RetrofitDataSource, but every instance shares the single
            // AppPreferences.
            RetrofitDataSource(get<RetrofitServiceFactory>(), get<AppPreferences>())
        }
        module.factory<ReaderDataSource> { RoomLocalDataSource(get<AppDatabase>()) }
        module.factory<SettingsStore> { PreferencesAdapter(get<AppPreferences>()) }
        // These singletons capture one VelvitroRepository when first resolved; because that
        // repository is a factory binding, they keep that instance rather than getting fresh ones.
        module.single { GetUserIdUseCase(get<VelvitroRepository>()) }
        module.single { IsNotificationUpdateNeededUseCase(get<VelvitroRepository>()) }

    }
}
