/*
 * Koin definition function: each call builds a new PagesObserver around the scope's
 * VelvitroRepository, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.records.PagesObserver
import org.koin.core.scope.Scope

object PagesObserverFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PagesObserver {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): PagesObserver {
    return PagesObserver(p1.get<MainRepository>())
  }
}
