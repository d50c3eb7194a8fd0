package app.di

import app.data.repository.MainRepository
import app.usecase.device.ClientBooksObserver
import org.koin.core.scope.Scope

object ScopedFactoryY2 : (Scope, l.c.c.i.a) -> ClientBooksObserver {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): ClientBooksObserver {
    return ClientBooksObserver(p1.get<MainRepository>())
  }
}
