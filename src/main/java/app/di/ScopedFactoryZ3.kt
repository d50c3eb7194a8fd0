package app.di

import app.data.repository.MainRepository
import app.usecase.GetSessionTokenUseCase
import org.koin.core.scope.Scope

object ScopedFactoryZ3 : (Scope, l.c.c.i.a) -> GetSessionTokenUseCase {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): GetSessionTokenUseCase {
    return GetSessionTokenUseCase(p1.get<MainRepository>())
  }
}
