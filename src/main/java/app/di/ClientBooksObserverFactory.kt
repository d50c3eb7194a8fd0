/*
 * Koin definition function: each call builds a new ClientBooksObserver around the
 * VelvitroRepository resolved from the given scope, and the parameters are ignored.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.device.ClientBooksObserver
import org.koin.core.scope.Scope

object ClientBooksObserverFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ClientBooksObserver {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): ClientBooksObserver {
    return ClientBooksObserver(p1.get<MainRepository>())
  }
}
