package app.di

import velvitro.reader.challenge.view.ChallengeBannerFragment
import org.koin.core.module.Module

object ChallengeBannerModule {

    fun registerBannerFragment(module: Module) {
        // declares the fragment's scope without any definitions in it
        module.scope<ChallengeBannerFragment> { }
    }

}
