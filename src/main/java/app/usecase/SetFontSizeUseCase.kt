/*
 * setFontSize passes fontValue to repository.setTimeoutSeconds synchronously and returns nothing.
 */
package app.usecase

import app.data.repository.ReaderRepository

class SetFontSizeUseCase(
    private val repository: ReaderRepository
) {

    fun setFontSize(fontValue: Int) {
        repository.setTimeoutSeconds(fontValue)
    }
}
