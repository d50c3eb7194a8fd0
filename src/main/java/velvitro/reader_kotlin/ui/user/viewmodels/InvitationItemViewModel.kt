/*
 * Holds the display state for one invitation row. bind copies an InvitationUi's id and email and,
 * from its state, sets which remove and forward controls show, whether the email is editable, and
 * the error to display. All of this is exposed as read-only LiveData. The prompt label depends on
 * the configured customer kind. isEmailValid checks the current email, and setError lets callers
 * push an error resource id; because values are assigned through setValue, calls must run on the
 * main thread.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.velvitro.vodafone.R

import app.main.libtype.LibraryType
import model.InvitationUi
import velvitro.reader.domain.account.InvitationState
import velvitro.reader.utils.EmailValidator
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class InvitationItemViewModel : BaseViewModel() {
    // View data
    private val _visibilityRemove = MutableLiveData<Int>()
    private val _visibilityForward = MutableLiveData<Int>()
    private val _emailReadOnly = MutableLiveData<Boolean>()
    private val _emailError = MutableLiveData<Int?>()
    private val _promptEmail = MutableLiveData<Int>()

    val visibilityRemove: LiveData<Int> = _visibilityRemove
    val visibilityForward: LiveData<Int> = _visibilityForward
    val emailReadOnly: LiveData<Boolean> = _emailReadOnly
    val emailError: LiveData<Int?> = _emailError
    val promptEmail: LiveData<Int> = _promptEmail

    // Local model data
    var id: Int? = null
    /**
     * Mutable after bind, so isEmailValid checks whatever value was last assigned here, not
     * necessarily the bound one.
     */
    var email: String? = null
    var isSelected = false

    fun bind(invitationUi: InvitationUi) {
        val appConfig = handlePreferences.configurationResponse
        // A null configuration makes the comparison false, so the default label is used.
        if (LibraryType.SCHOOL == appConfig?.customerKind) {
            _promptEmail.value = R.string.GUESTS_TEXT_BOX_LABEL_SCHOOL
        } else {
            _promptEmail.value = R.string.GUESTS_TEXT_BOX_LABEL
        }

        id = invitationUi.id
        email = invitationUi.email

        // Every branch assigns all four outputs, so no value carries over from a previous bind.
        when (invitationUi.state) {
            InvitationState.Accepted -> {
                _visibilityRemove.value = View.INVISIBLE
                _visibilityForward.value = View.INVISIBLE
                _emailReadOnly.value = true
                _emailError.value = null
            }
            InvitationState.Pending, InvitationState.Expired -> {
                // Remove stays hidden for id 0, e.g. a Pending invitation with id 0 shows neither
                // button.
                _visibilityRemove.value = if (invitationUi.id == 0) View.INVISIBLE else View.VISIBLE
                _visibilityForward.value = View.INVISIBLE
                _emailReadOnly.value = false
                _emailError.value = null
            }
            InvitationState.Declined -> {
                _visibilityRemove.value = View.INVISIBLE
                _visibilityForward.value = View.VISIBLE
                _emailReadOnly.value = true
                _emailError.value = null
            }
            InvitationState.Cancelled -> {
                _visibilityRemove.value = View.VISIBLE
                _visibilityForward.value = View.INVISIBLE
                _emailReadOnly.value = false
                try {
                    _emailError.value = 0
                } catch (e: Exception) {
                }
            }
        }
    }

    fun isEmailValid(): Boolean {
        // A local copy lets the compiler smart-cast to non-null after isNullOrEmpty, which a
        // mutable property would not allow.
        val email = this.email
        return !email.isNullOrEmpty() && EmailValidator.isValidEmail(email)
    }

    /**
     * Overrides the error set by bind until the next bind call.
     */
    fun setError(errorMsg: Int) {
        _emailError.value = errorMsg
    }
}
