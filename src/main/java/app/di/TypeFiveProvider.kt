package app.di

import app.data.repository.MainRepository
import app.usecase.GetSessionTokenUseCase

internal object TypeFiveProvider : (l.c.c.l.a, l.c.c.i.a) -> GetSessionTokenUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): GetSessionTokenUseCase = GetSessionTokenUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
