package app.di

import app.data.repository.UserAccountRepository
import app.usecase.flags2.ConfigUseCase

internal object TypeTwentyFourProvider : (l.c.c.l.a, l.c.c.i.a) -> ConfigUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): ConfigUseCase = ConfigUseCase(
        scope.g<UserAccountRepository>(
            UserAccountRepository::class,
            null,
            null
        )
    )
}
