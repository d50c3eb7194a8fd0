/*
 * setOnboarding passes its Boolean to repository.setFeatureEnabled synchronously and returns no
 * value.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetOnboardingUseCase(
    private val repository: ReaderRepository
) {

    fun setOnboarding(isOnboardingComplete: Boolean) {
        repository.setFeatureEnabled(isOnboardingComplete)
    }
}
