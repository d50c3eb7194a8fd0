/*
 * Screen for requesting a password recovery. It binds the layout to RecoverPassViewModel and
 * collects the view model's states, turning each into a change of the loading indicator, a dialog
 * or a message. The recover button starts dimmed, and a text watcher on the identifier field
 * changes only its opacity.
 */
package velvitro.reader_kotlin.ui.recoverPass.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.databinding2.ActivityRecoverPassBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPassActivity : BaseActivity() {

    private lateinit var binding: ActivityRecoverPassBinding
    private val viewModel: RecoverPassViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecoverPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupHeader(getString(R.string.LOGIN_RECOVERPASS_TITLE), true)
        // launchWhenStarted pauses collection while the activity is below STARTED, so states are
        // not rendered while it is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                handleViewState(it)
            }
        }
        // This is set before the watcher is attached, so the button stays dimmed until the first
        // text change, using the watcher's 0.12 value for empty input.
        binding.recoverButton.alpha = 0.12f

        bindTextWatcher()
    }

    private fun bindTextWatcher() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The button is shown at full opacity only while the field has non-blank text.
                if (text.isNotEmpty() && text.isNotBlank()) {
                    binding.recoverButton.alpha = 1.0f
                } else {
                    binding.recoverButton.alpha = 0.12f
                }
            }
            override fun afterTextChanged(text: Editable) {}
        }
        binding.editIdentifier.addTextChangedListener(textWatcher)
    }

    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.RequestFailure -> {
                binding.loadingView.visibility = View.INVISIBLE
                // A null or empty error is treated as lost connectivity and shown as the
                // no-internet dialog; otherwise the error text itself is shown.
                if (viewState.error.isNullOrEmpty()) {
                    showDialog(
                        R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                        R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                        R.string.REUSABLE_KEY_ACCEPT) { dialog, _ ->
                        dialog.cancel()
                    }
                } else {
                    showMessage(viewState.error)
                }
            }

            is ViewState.SentState -> {
                binding.loadingView.visibility = View.INVISIBLE
                showDialog(
                    R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE,
                    R.string.LOGIN_RECOVERPASS_EMAIL_SENT,
                    R.string.REUSABLE_KEY_ACCEPT) { dialog, _ ->
                    dialog.dismiss()
                    // Accepting the confirmation also finishes the activity, which ends this
                    // screen after the email is reported as sent.
                    finish()
                }
            }

            is ViewState.SuccessState -> {
                // SuccessState only shows the loading view, so it works as the in-progress state;
                // RequestFailure and SentState hide the view again.
                binding.loadingView.visibility = View.VISIBLE
            }

            ViewState.InitialState -> Unit
        }
    }
}
