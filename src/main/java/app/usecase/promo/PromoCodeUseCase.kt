/*
 * Delegates promo code checking to the repository's notifyValidateCode and returns its Boolean
 * flow unchanged.
 */
package app.usecase.promo

import app.data.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class PromoCodeUseCase(
    private val repository: VelvitroRepository,
) {
    fun validatePromoCode(promoCode: String): Flow<Boolean> = repository.notifyValidateCode(promoCode)
}
