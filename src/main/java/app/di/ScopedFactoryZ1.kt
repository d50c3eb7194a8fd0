package app.di

import app.data.repository.MainRepository
import app.usecase.records.PagesObserver
import org.koin.core.scope.Scope

object ScopedFactoryZ1 : (Scope, l.c.c.i.a) -> PagesObserver {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): PagesObserver {
    return PagesObserver(p1.get<MainRepository>())
  }
}
