/*
 * Shows the promotional-code step of sign-up. The layout is bound to ValidateCodeViewModel, and
 * validation results arrive on its viewState flow. A valid result passes the code to the host
 * activity, which has to implement SignUpView because of the cast in onAttach. An invalid result
 * shows an error instead. Each view creation also logs a screen event, loads the configuration and
 * observes it, so an optional HTML registration message can be shown with clickable links.
 */
package velvitro.reader_kotlin.ui.singup.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentPromotionalCodeBinding
import app.base.ui.BaseToolbarFragment
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.App
import velvitro.reader.domain.Configuration
import velvitro.reader.signUp.view.SignUpView
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateCodeFragment : BaseToolbarFragment() {
    /**
     * The root view is cached across onCreateView calls, so the layout and binding are built once
     * and reused when the view is recreated.
     */
    private var rootView: View? = null
    private var listener: SignUpView? = null

    private val viewModel: ValidateCodeViewModel by viewModel()

    private lateinit var binding: FragmentPromotionalCodeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-null host that does not implement SignUpView makes this cast throw
        // ClassCastException.
        listener = context as SignUpView?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates, so binding keeps referring to the cached rootView.
        if (rootView == null) {
            binding = FragmentPromotionalCodeBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)

            rootView = binding.root
        }

        // The collector is tied to the view lifecycle, so a recreated view starts a fresh
        // collector and the old one ends with its view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                when (state) {
                    is ValidateCodeViewModel.State.Validation -> {
                        if (state.isValid) {
                            listener?.onCodeSent(state.code)
                        } else {
                            // Empty or generic error messages fall back to the wrong-code message
                            if (state.message.isNullOrEmpty() || state.message.contains(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
                                showErrorResource(R.string.SIGNUP_PROMOCODE_WRONG_CODE)
                            } else {
                                // Any other non-empty message is shown to the user as received.
                                showMessage(state.message)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        val analyticsTracker = AnalyticsTracker.getInstance()
        analyticsTracker.logEvent("EVENT_SCREEN_SIGNUP_CODE")

        // This runs on every view creation, so the configuration is requested again each time.
        viewModel.loadConfiguration()
        observeConfiguration()

        return rootView
    }

    private fun observeConfiguration() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.configuration.observe(viewLifecycleOwner) { configuration ->
            showConfiguration(configuration)
        }
    }

    private fun showConfiguration(configuration: Configuration) {
        // A null or empty message leaves messageText with whatever visibility the layout gives it.
        if (!configuration.registrationMessage.isNullOrEmpty()) {
            binding.messageText.visibility = View.VISIBLE
            // API 24 and above takes the mode flag, and older versions use the one-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.messageText.text = Html.fromHtml(
                configuration.registrationMessage,
                Html.FROM_HTML_MODE_LEGACY
            )
            else binding.messageText.text = Html.fromHtml(configuration.registrationMessage)
            // Without this movement method, links in the HTML would not respond to taps.
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
