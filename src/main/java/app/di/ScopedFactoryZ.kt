package app.di

import app.data.repository.MainRepository
import app.usecase.ObserveSessionUseCase
import org.koin.core.scope.Scope

object ScopedFactoryZ : (Scope, l.c.c.i.a) -> ObserveSessionUseCase {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): ObserveSessionUseCase {
    return ObserveSessionUseCase(p1.get<MainRepository>())
  }
}
