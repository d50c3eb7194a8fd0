/*
 * Reads cached account data from a local settings store and invitation data from a remote API. The
 * invitation calls return cold flows that reach the remote API only when collected and run on the
 * IO dispatcher. Fetched or sent invitations get a state before the list is emitted.
 */
package app.data.repository

import app.datasource.ReaderRemoteApi
import app.datasource.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.account.Invitation
import velvitro.reader.domain.account.InvitationState
import velvitro.reader.domain.account.UserAccount
import velvitro.reader.domain.account.UserAccountMenuOption

class UserAccountRepository(
    private val localFileDataSource: SettingsStore,
    internal val remoteDataSource: ReaderRemoteApi
) {

    fun getCachedInvitations(): List<UserAccountMenuOption> =
        localFileDataSource.getSavedFilters()

    fun getSyncStatus(): UserAccount =
        localFileDataSource.getReaderSettings()

    fun getInvitations(): Flow<List<Invitation>> = flow {
        val result = remoteDataSource.getInvitations()
        applyInvitationStatus(result)
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun sendInvitations(emails: List<String>): Flow<List<Invitation>> = flow {
        val result = remoteDataSource.sendInvitations(emails)
        applyInvitationStatus(result)
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun forwardInvitations(id: Int): Flow<Boolean> = flow {
        emit(remoteDataSource.forwardInvitation(id))
    }.flowOn(Dispatchers.IO)

    /**
     * Edits each invitation's state in place. The checks run in order, so a createdDate above 0
     * wins: createdDate 5 is Accepted even with an empty email, createdDate 0 with an empty email
     * is Pending, and anything else is Declined.
     */
    internal fun applyInvitationStatus(invitations: List<Invitation>) {
        invitations.forEach { invitation ->
            invitation.state = when {
                invitation.createdDate > 0 -> InvitationState.Accepted
                invitation.guestEmail.isEmpty() -> InvitationState.Pending
                else -> InvitationState.Declined
            }
        }
    }

}
