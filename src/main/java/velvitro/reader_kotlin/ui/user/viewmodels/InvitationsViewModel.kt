/*
 * A view model for a screen of guest invitations. It loads existing invitations, lets the user add
 * and remove email rows through an adapter, sends invitations for the valid emails and resends a
 * single one. Screen state goes out as the viewState StateFlow, and one-shot outcomes go out as
 * LiveData of SingleUseValue. initScope runs in init before any launch, and onCleared tears the
 * scope down. Adapter callbacks drive the confirm button, and maxInvitations decides whether the
 * add-email control is shown.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SingleUseValue
import app.user.adapters.InvitationAdapter
import model.InvitationUi
import app.usecase.flags2.FlagUseCase
import app.usecase.flags2.ObserveItemsByIdsUseCase
import app.usecase.flags2.ObserveItemsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.account.InvitationState
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.mp.KoinPlatformTools

class InvitationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadInvitations: ObserveItemsUseCase,
    private val sendInvitations: ObserveItemsByIdsUseCase,
    private val forwardInvitation: FlagUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Internal rather than private, so code in the same module can set it, while the view sees
     * only the read-only viewState.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> = _viewState

    // Adapter resolved lazily from the dependency container
    val adapter: InvitationAdapter by lazy(KoinPlatformTools.defaultLazyMode(), AdapterLazyFactory(this, null, null))

    internal val _showForwardInvitationOk = MutableLiveData<SingleUseValue<Boolean>>()
    val showForwardInvitationOk: LiveData<SingleUseValue<Boolean>> = _showForwardInvitationOk

    internal val _showForwardInvitationError = MutableLiveData<SingleUseValue<Boolean>>()
    val showForwardInvitationError: LiveData<SingleUseValue<Boolean>> = _showForwardInvitationError

    internal val _showInvitationSentOk = MutableLiveData<SingleUseValue<Boolean>>()
    val showInvitationSentOk: LiveData<SingleUseValue<Boolean>> = _showInvitationSentOk

    internal val _showInvitationSentError = MutableLiveData<SingleUseValue<Boolean>>()
    val showInvitationSentError: LiveData<SingleUseValue<Boolean>> = _showInvitationSentError

    private val _visibilityAddEmail = MutableLiveData<Int>()
    val visibilityAddEmail: LiveData<Int> = _visibilityAddEmail

    private val _confirmButtonEnabled = MutableLiveData<Boolean>()
    val confirmButtonEnabled: LiveData<Boolean> = _confirmButtonEnabled

    private val _onClickBack = MutableLiveData<SingleUseValue<Boolean>>()
    val onClickBack: LiveData<SingleUseValue<Boolean>> = _onClickBack

    /**
     * Starts at 0, so until setMaxInvitations runs, recalculateMaxInvitations always hides
     * add-email, because itemCount is never below 0.
     */
    private var maxInvitations = 0

    /**
     * The scope must exist before any launch, and touching adapter here resolves the lazy adapter
     * once, at construction.
     */
    init {
        initScope()

        adapter.apply {
            onDeleteClick = {
                AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_GUEST_EMAIL")
                this@InvitationsViewModel.removeInvitation(it)
            }
            // Re-checks the whole list, so the button turns on only while at least one row holds a
            // valid email.
            onValid = {
                _confirmButtonEnabled.value = adapter.getValidEmails().isNotEmpty()
            }
            // Any invalid row turns the button off, whatever the other rows hold.
            onInvalid = {
                _confirmButtonEnabled.value = false
            }
            onResendClick = { invitation ->
                forwardInvitation(invitation)
            }
        }
    }

    sealed class ViewState {
        object Initial : ViewState()
        object Ready : ViewState()
        object Sent : ViewState()
        object Error : ViewState()
        object Retry : ViewState()
    }

    /**
     * Shows Sent while the flag flow starts. An error posts the error event and returns to Ready.
     * Each emitted flag also returns to Ready, but only true posts the success event; false shows
     * nothing.
     */
    private fun forwardInvitation(invitation: InvitationUi) {
        AnalyticsHelper.getInstance().logEvent("EVENT_RESENT_INVITATION")
        launch {
            forwardInvitation.observeFlag(invitation.id)
                .onStart {
                    _viewState.value = ViewState.Sent
                }
                .catch {
                    _showForwardInvitationError.value = SingleUseValue(true)
                    _viewState.value = ViewState.Ready
                }.collect { flag ->
                    _viewState.value = ViewState.Ready
                    if (flag) {
                        _showForwardInvitationOk.value = SingleUseValue(true)
                    }
                }
        }
    }

    internal fun recalculateMaxInvitations() {
        // Example: with maxInvitations 5, 3 rows give VISIBLE and 5 rows give GONE.
        _visibilityAddEmail.value = if (adapter.itemCount < maxInvitations) View.VISIBLE else View.GONE
    }

    private fun removeInvitation(invitation: InvitationUi) {
        // Computed before the row is removed, so it counts the removed row's email too.
        _confirmButtonEnabled.value = adapter.getValidEmails().isNotEmpty()
        adapter.removeInvitation(invitation)
        recalculateMaxInvitations()
    }

    fun addEmail() {
        AnalyticsHelper.getInstance().logEvent("EVENT_ADD_GUEST_EMAIL")
        // The new row is empty, so the button stays off until the adapter fires onValid.
        _confirmButtonEnabled.value = false
        // The id is the row count at the moment of adding, so a fourth row gets id 3.
        adapter.addInvitation(InvitationUi(adapter.itemCount, "", 0L, InvitationState.Pending))
        recalculateMaxInvitations()
    }

    fun loadData() {
        launch {
            // orEmpty turns a null list into an empty one, and filterNotNull drops null entries.
            loadInvitations.observeItems().map { it.orEmpty().filterNotNull() }
                .onStart {
                    _viewState.value = ViewState.Sent
                }
                .catch {
                    // Failure ends in Retry when a connection is available, and in Error
                    // otherwise.
                    if (isConnectionAvailable()) {
                        _viewState.value = ViewState.Retry
                    } else {
                        _viewState.value = ViewState.Error
                    }
                }
                .collect(InvitationsListCollector(this@InvitationsViewModel))
        }
    }

    override fun onCleared() {
        // The scope is destroyed first, then the base cleanup runs.
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        _onClickBack.value = SingleUseValue(true)
    }

    /**
     * The Job is returned, so the caller can wait on the send or cancel it.
     */
    fun onClickConfirm(): Job {
        return launch {
            AnalyticsHelper.getInstance().logEvent("EVENT_SENT_INVITATION")
            val emails = adapter.getValidEmails()
            // Sends only with at least one valid email and the button explicitly enabled; a button
            // value that was never set counts as disabled.
            if (emails.isNotEmpty() && _confirmButtonEnabled.value == true) {
                sendInvitations.observeItemsByIds(emails).map { it.orEmpty().filterNotNull() }
                    .onStart(ConfirmInvitationsSuspend(this@InvitationsViewModel))
                    .catch(ConfirmErrorHandler(this@InvitationsViewModel))
                    .collect(ConfirmResultCollector(this@InvitationsViewModel))
            }
        }
    }

    /**
     * Only stores the limit. Visibility changes on the next recalculateMaxInvitations call, such
     * as from addEmail or a removal.
     */
    fun setMaxInvitations(maxInvitations: Int) {
        this.maxInvitations = maxInvitations
    }

}
