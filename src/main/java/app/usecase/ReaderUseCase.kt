/*
 * Accepts a ReaderRepository constructor parameter but keeps no property and declares no members.
 */
package app.usecase

import app.data.repository.ReaderRepository

class ReaderUseCase(
    repository: ReaderRepository
)
