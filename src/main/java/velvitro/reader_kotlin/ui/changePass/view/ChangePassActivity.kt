/*
 * Runs a password-change screen. Text watchers show inline field errors while the user types. The
 * save button runs validateAndSubmit, which checks the fields in a fixed order and calls
 * viewModel.savePassword once every check passes. The view model's viewState flow is collected and
 * drawn by renderState, which toggles the loading view and shows dialogs or messages. On success,
 * accepting the dialog sets RESULT_OK and finishes the activity; back presses are ignored.
 */
package velvitro.reader_kotlin.ui.changePass.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.base.ui.BaseActivity
import app.databinding2.ActivityChangePassBinding

import es.velvitro.vodafone.R

import velvitro.reader.utils.EmailValidator
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel.ChangePassState

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePassActivity : BaseActivity() {

    private val viewModel: ChangePassViewModel by viewModel()
    private lateinit var binding : ActivityChangePassBinding

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangePassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout receives the view model through data binding, and a lifecycle owner is needed
        // for its LiveData expressions to refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupHeader(getString(R.string.USER_DATA_NEW_PASSWORD), false)
        // launchWhenStarted pauses collection while the activity is below STARTED, so renderState
        // only touches views while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState ->
                renderState(viewState)
            }
        }

        showSystemBars()
        bindTextListeners()
        setupViews()
    }

    private fun bindTextListeners() {
        // The new-password field is revalidated after every edit, which also refreshes the
        // confirmation error.
        binding.editNewPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateNewPassword(s)
            }

        })

        binding.editConfirmNewPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateConfirmation(s.toString())
            }
        })

        binding.btnSave.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun setupViews() {
        // Fills the header with the user name stored in languagePrefs and the user photo.
        binding.txtUserName.text = languagePrefs.userName
        binding.userPhoto.loadUserPhoto()
    }

    fun validateNewPassword(s: Editable) {
        // An empty field counts as valid, so no error shows before typing; any non-empty text must
        // pass isStrongPassword.
        val isValid = s.isEmpty() || EmailValidator.isStrongPassword(s.toString())

        if (!isValid) {
            binding.textNewPassword.setError(binding.textNewPassword.hint)
            binding.editNewPassword.setError(baseContext.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))
        } else {
            binding.editNewPassword.setError(null)
            binding.textNewPassword.setError(null)
            // Rechecks the confirmation once the new password is valid, since editing it can turn
            // an existing confirmation into a match or a mismatch.
            validateConfirmation(binding.editConfirmNewPassword.text.toString())
        }
    }

    fun validateConfirmation(s: String) {
        // An empty confirmation shows no error; the mismatch error appears only when text is
        // present and differs from the new password.
        if (s.isNotEmpty() && s != binding.editNewPassword.text.toString()) {
            binding.textConfirmPassword.setError(binding.textConfirmPassword.hint)
            binding.editConfirmNewPassword.setError(baseContext.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
        } else {
            binding.editConfirmNewPassword.setError(null)
            binding.textConfirmPassword.setError(null)
        }
    }


    private fun showEmptyPasswordError() {
        showMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD))
    }

    private fun showPasswordMismatchError() {
        showMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
    }

    private fun showChangePasswordError() {
        showMessage(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR))
    }

    private fun showInvalidPasswordError() {
        showMessage(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))
    }

    fun validateAndSubmit() {
        // The checks stop at the first failure, so each press shows one message, in this order:
        // empty field, wrong old password, weak new password, mismatch.
        if (binding.editOldPassword.text == null ||
            binding.editNewPassword.text == null ||
            binding.editConfirmNewPassword.text == null ||
            binding.editOldPassword.text.toString().isEmpty() ||
            binding.editNewPassword.text.toString().isEmpty() ||
            binding.editConfirmNewPassword.text.toString().isEmpty()
        ) {
            showEmptyPasswordError()
            return
        }

        // The old password is compared locally with languagePrefs.activateUserPassword before any
        // request is made.
        if (binding.editOldPassword.text.toString() != languagePrefs.activateUserPassword) {
            showChangePasswordError()
            return
        }

        if (!EmailValidator.isStrongPassword(binding.editNewPassword.text.toString())) {
            showInvalidPasswordError()
            return
        }

        if (!binding.editNewPassword.text.toString().contentEquals(binding.editConfirmNewPassword.text.toString())) {
            showPasswordMismatchError()
            return
        }

        // Arguments go in the order new password, old password, user id.
        viewModel.savePassword(
            binding.editNewPassword.text.toString(),
            binding.editOldPassword.text.toString(),
            languagePrefs.userId
        )
    }

    private fun renderState(state: ChangePassViewModel.ChangePassState) {
        when (state) {
            is ChangePassState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            is ChangePassState.Error -> {
                binding.loadingView.visibility = View.INVISIBLE
                // A null or empty message is treated as a connection failure and shows the
                // no-internet dialog; otherwise the message itself is shown.
                if (state.message.isNullOrEmpty()) {
                    showDialog(
                        R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                        R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                        R.string.REUSABLE_KEY_ACCEPT
                    ) { dialogInterface, _ -> dialogInterface.cancel() }
                } else {
                    showMessage(state.message.toString())
                }
            }
            is ChangePassState.Success -> {
                binding.loadingView.visibility = View.INVISIBLE
                // The result and finish run inside the dialog callback, so the activity stays open
                // until the user accepts.
                showDialog(
                    R.string.MENU_POPUP_INFORMATION_LABEL,
                    R.string.USER_DATA_SUCCESS_MESSAGE,
                    R.string.REUSABLE_KEY_ACCEPT
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

}
