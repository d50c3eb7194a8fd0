/*
 * Sets up the app's Koin container. Top-level module values group definitions for services, use
 * cases, list adapters, sync, reader banners and activity scopes, and startKoin boots Koin with
 * the application context and loads all six modules. Some modules declare bindings inline, while
 * others pass their Module receiver to a helper object that adds definitions to it. Definitions
 * run only when something resolves their type, not while modules load. The JvmName lets Java
 * callers reach the function as KoinSetup.startKoin.
 */
@file:JvmName("KoinSetup")

package app.di

import android.app.Application
import app.authors.adapter.AuthorsAdapter
import velvitro.reader_kotlin.ui.commons.adapters.BottomListsAdapter
import velvitro.reader_kotlin.ui.commons.adapters.BottomSheetAdapter
import app.devices.adapter.DeviceListAdapter
import app.history.ui.HistoryAdapter
import app.holds.adapter.HoldsAdapter
import app.notification.ui.NotificationAdapter
import app.reminder.ui.adapter.ReminderAdapter
import purchase.suggestions.adapter.MelleRixAdapter
import app.user.adapters.AccountMenuAdapter
import app.user.adapters.InvitationAdapter
import ui.userlists.adapter.UserListsAdapter
import app.visualizations.ui.VisualizationsAdapter
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.gamification.view.InformationPointActivity
import velvitro.reader.gamification.view.RankingPanelActivity
import velvitro.reader.gamification.view.RankingPointActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.onboarding.view.OnBoardingActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.record.view.ExternalLinkActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.cyraVel.view.AddCyraVelActivity
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

val servicesModule = module {
    // A factory builds a fresh instance on every resolution, so each caller gets its own scheduler
    // and checker, while the single entries below keep one shared dispatcher and server API for
    // the whole container.
    factory(definition = AlarmSchedulerFactory)
    factory(definition = ContextServiceFactory)
    single(definition = CoroutineScopeFactory)
    single(definition = ServerApiFactory)
}
val serverModule = module {
    // The module under construction is passed in, so whatever UseCaseModule registers becomes part
    // of serverModule; syncModule and readerModule follow the same pattern.
    UseCaseModule.registerUseCases(this)
}

val repositoryModule = module{
    // Each adapter is a dependency-free factory, so every injection returns a new adapter object
    // and no two screens share one.
    factory { HistoryAdapter() }
    factory { VisualizationsAdapter() }
    factory { HoldsAdapter() }
    factory { NotificationAdapter() }
    factory { MelleRixAdapter() }
    factory { ReminderAdapter() }
    factory { UserListsAdapter() }
    factory { AuthorsAdapter() }
    factory { BottomSheetAdapter() }
    factory { BottomListsAdapter() }
    factory { DeviceListAdapter() }
    factory { AccountMenuAdapter() }
    factory { InvitationAdapter() }
}

val syncModule = module {
    AppModule.defineModule(this)
}

val readerModule = module {
    ChallengeBannerModule.registerBannerFragment(this)
}

val activitiesModule = module {
    // Each line declares a scope keyed by its activity type with no scoped definitions of its own,
    // so lookups in these scopes fall back to root-level definitions.
    scope<MainActivity> { }
    scope<LoginActivity> { }
    scope<MainBottomNavigationActivity> { }
    scope<InformationActivity> { }
    scope<RecoverPassActivity> { }
    scope<ReaderViewActivity> { }
    scope<LibraryInformationBookActivity> { }
    scope<LanguageActivity> { }
    scope<NubePlayerActivity> { }
    scope<ExternalLinkActivity> { }
    scope<AddCyraVelActivity> { }
    scope<PictureAppCompatActivity> { }
    scope<QuanerelActivity> { }
    scope<ExoPlayerActivity> { }
    scope<GalleryImageActivity> { }
    scope<SignUpActivity> { }
    scope<OnBoardingActivity> { }
    scope<DeactivateActivity> { }
    scope<InformationPointActivity> { }
    scope<RankingPanelActivity> { }
    scope<RankingPointActivity> { }
    scope<AddReviewActivity> { }
}

/**
 * Call this once per process; starting the global Koin context a second time throws. This overload
 * takes an Application, so the call inside resolves to Koin's lambda-taking startKoin instead of
 * recursing.
 */
fun startKoin(application: Application) {
    startKoin {
        androidLogger(Level.ERROR)
        // Registers the application as the Android context so definitions can resolve it.
        androidContext(application)
        koin.loadModules(
            listOf(
                servicesModule,
                serverModule,
                repositoryModule,
                syncModule,
                activitiesModule,
                readerModule
            )
        )
    }
}
