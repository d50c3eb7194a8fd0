/*
 * Forwards recordID and issueDate to repository.getAvailability and returns its
 * Flow<Availability>. Both arguments must be non-null here.
 */
package app.usecase

import app.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Availability

class ObserveIssueUseCase(
    private val repository: ReaderRepository
) {

    fun observeIssue(recordID: String, issueDate: String): Flow<Availability> {
        return repository.getAvailability(recordID, issueDate)
    }
}
