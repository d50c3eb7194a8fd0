package app.di

import es.velvitro.vodafone.R
import velvitro.reader_kotlin.data.server.RetrofitServiceFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the server client for the library URL configured in the resources.
internal object ServerApiFactory : (Scope, ParametersHolder) -> RetrofitServiceFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitServiceFactory {
        val url = scope.androidApplication().baseContext.getString(R.string.libraryUrl)
        return RetrofitServiceFactory(url)
    }
}
