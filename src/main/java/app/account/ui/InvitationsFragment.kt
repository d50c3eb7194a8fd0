/*
 * Shows the guest-invitation screen: it inflates a data-bound layout, gives the view model the
 * invitation limit from the stored configuration, and renders the view model's states and one-shot
 * events. States arrive through a flow that is collected while the view is started, and they
 * toggle only the loading and disconnection views. Events arrive as observed SingleUseValue
 * wrappers and become toasts, a message or a back press. The enter animation and the state stream
 * can finish in either order, so the fragment records the latest state and whether the animation
 * has ended, and whichever finishes last shows the loading view for Sent.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.libtype.LibraryType
import app.databinding2.FragmentInvitationsBaseBinding
import app.ui.binding.SingleUseValue
import app.base.ui.BaseToolbarFragment
import app.prefs2.hideKeyboardFromFragment
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class InvitationsFragment : BaseToolbarFragment() {

    /**
     * Builds a fragment with no arguments, so nothing is read from a Bundle.
     */
    companion object InvitationsFragmentFactory {

        fun create(): InvitationsFragment {
            return InvitationsFragment()
        }
    }

    private val viewModel: InvitationsViewModel by viewModel()

    private lateinit var binding: FragmentInvitationsBaseBinding

    /**
     * Latest state passed to renderState; onAnimationEnd reads it to show the loader for Sent when
     * that state arrived before the animation finished.
     */
    private var viewState: InvitationsViewModel.ViewState = InvitationsViewModel.ViewState.Initial

    // The loading view is only shown once the enter animation has finished.
    private var animationEnded = false

    /**
     * Records the state before touching views. Initial hides only the disconnection view and
     * leaves loadingView as it was, and Error also shows the generic error text. Example: if Sent
     * arrives at 100 ms during a 300 ms enter animation, nothing changes here, and onAnimationEnd
     * shows the loader at 300 ms.
     */
    private fun renderState(state: InvitationsViewModel.ViewState) {
        viewState = state
        when (state) {
            InvitationsViewModel.ViewState.Initial -> {
                binding.viewDisconnection.isGone = true
            }
            InvitationsViewModel.ViewState.Sent -> {
                if (animationEnded) {
                    binding.loadingView.isVisible = true
                    binding.viewDisconnection.isGone = true
                }
            }
            InvitationsViewModel.ViewState.Retry -> {
                binding.loadingView.isGone = true
                binding.viewDisconnection.isVisible = true
            }
            InvitationsViewModel.ViewState.Ready -> {
                binding.loadingView.isGone = true
                binding.viewDisconnection.isGone = true

            }
            InvitationsViewModel.ViewState.Error -> {
                binding.loadingView.isGone = true
                binding.viewDisconnection.isGone = true
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    /**
     * Shows the resent confirmation only when take() returns true, while null or false do nothing.
     * The next two handlers follow the same pattern with their own text.
     */
    private fun onForwardInvitationOk(q1: SingleUseValue<Boolean>) {
        val b1 = q1.take()
        if (b1 == true) {
            Toast.makeText(
                    requireContext(),
                    R.string.GUEST_INVITATION_RESENT_CONFIRMATION,
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onForwardInvitationError(q1: SingleUseValue<Boolean>) {
        val b1 = q1.take()
        if (b1 == true) {
            Toast.makeText(
                    requireContext(),
                    R.string.REUSABLE_KEY_GENERIC_ERROR,
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onInvitationSentOk(q1: SingleUseValue<Boolean>) {
        val b1 = q1.take()
        if (b1 == true) {
            Toast.makeText(
                    requireContext(),
                    R.string.GUEST_INVITATION_SENT_CONFIRMATION,
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Unlike the other failure handler, this one goes through showMessage rather than a toast.
     */
    private fun onInvitationSentError(q1: SingleUseValue<Boolean>) {
        if (q1.take() == true) {
            showMessage(getString(R.string.GUESTS_ERROR_INVITATION_FAILURE))
        }
    }

    /**
     * Goes back on any non-null value, including false.
     */
    private fun onBackClicked(q1: SingleUseValue<Boolean>) {
        if (q1.take() != null) {
            requireActivity().onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.emailsList.isNestedScrollingEnabled = false
        binding.emailsList.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Picks the school or default title and description by customerKind. Both formats receive
     * maxNumberInvitations, which is null when no configuration is stored. It writes to binding,
     * so it must run after inflation.
     */
    private fun bindDescription() {
        if (appPreferences.configurationResponse?.customerKind == LibraryType.SCHOOL) {
            setTitle(getString(R.string.GUESTS_SECTION_TITLE_SCHOOL), true)
            binding.promptText.text = String.format(Locale.getDefault(),
                    getString(R.string.GUESTS_DESCRIPTION_SCHOOL),
                    appPreferences.configurationResponse?.maxNumberInvitations)
        } else {
            setTitle(getString(R.string.GUESTS_SECTION_TITLE), true)
            binding.promptText.text = String.format(Locale.getDefault(),
                    getString(R.string.GUESTS_DESCRIPTION),
                    appPreferences.configurationResponse?.maxNumberInvitations)
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop at view destruction and are added
     * again for each new view.
     */
    private fun observeViewModel() {
        viewModel.showForwardInvitationOk.observe(viewLifecycleOwner) { q1 ->
            onForwardInvitationOk(q1)
        }
        viewModel.showForwardInvitationError.observe(viewLifecycleOwner) { q1 ->
            onForwardInvitationError(q1)
        }
        viewModel.showInvitationSentOk.observe(viewLifecycleOwner) { q1 ->
            onInvitationSentOk(q1)
        }
        viewModel.showInvitationSentError.observe(viewLifecycleOwner) { q1 ->
            onInvitationSentError(q1)
        }
        viewModel.onClickBack.observe(viewLifecycleOwner) { q1 ->
            onBackClicked(q1)
        }
    }


    override fun onPause() {
        super.onPause()
        hideKeyboardFromFragment()
    }

    /**
     * Collection runs only while the view is started and resumes on restart. loadData is called
     * every time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }
        setupRecyclerView()
        viewModel.loadData()
    }

    /**
     * The listener is attached to whatever nextAnim names, for enter and exit alike, so an exit
     * animation also sets animationEnded.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = AnimationUtils.loadAnimation(activity, nextAnim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                animationEnded = true
                if (viewState == InvitationsViewModel.ViewState.Sent) {
                    binding.loadingView.isVisible = true
                    binding.viewDisconnection.isGone = true
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        return animation
    }

    /**
     * A missing configuration gives the view model a limit of 0. The limit is set and the view
     * model bound before observers are registered and the view is returned.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentInvitationsBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        bindDescription()
        viewModel.apply {
            setMaxInvitations(appPreferences.configurationResponse?.maxNumberInvitations ?: 0)
        }
        binding.setViewModel(viewModel)
        observeViewModel()
        return binding.root
    }

    /**
     * Unbinds the layout before the superclass tears down the view.
     */
    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }


}
