/*
 * Shows the user's account screen and turns option selections from UserAccountViewModel into
 * actions: opening invitations, logging out, or opening a profile screen in a given mode.
 * onCreateView inflates the binding, hands the view model to it and starts observing navigation
 * events. onViewCreated then sets the title, the list layout and the user photo. The fragment
 * implements LogOutView and passes itself to the view model's logOut, so the overrides further
 * down are the callbacks that logout flow can reach. _rootView and binding are lateinit, so every
 * member that uses them needs onCreateView to have run first.
 */
package app.account.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.base.ui.SecondaryFrameFragment
import app.databinding2.UserAccountBinding
import es.velvitro.vodafone.R
import velvitro.reader.logOut.view.LogOutView
import velvitro.reader.logOut.view.LogOutViewFragment
import velvitro.reader.main.view.MainActivity
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader.utils.network.NetworkCookieManager
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserAccountFragment : SecondaryFrameFragment(), LogOutView {

    /**
     * Set in onCreateView and returned by createErrorView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _rootView: View
    private lateinit var binding: UserAccountBinding

    /**
     * Koin resolves the view model lazily on first access, which here is in onCreateView.
     */
    private val viewModel: UserAccountViewModel by viewModel()

    companion object Factory {
        @JvmStatic
        fun create() = UserAccountFragment()
    }

    /**
     * Each event carries an option id that is compared against AccountOption ids. RESET_PASS (2),
     * DEFAULT (0) and unknown ids match no branch, so nothing happens for them.
     */
    private fun observeNavigation() {
        viewModel.navigateToInvitations.observe(viewLifecycleOwner) { option ->
            val valn = option.take() ?: return@observe
            when {
                valn == AccountOption.INVITATIONS.getId() -> {
                    AnalyticsTracker.getInstance().logEvent("EVENT_GUESTS_SECTION")

                    pushSecondaryFragment(
                        InvitationsFragment.create(),
                        "javaClass"
                    )
                }
                valn == AccountOption.LOGOUT.getId() -> logout()
                // Virtual card, change password and edit profile all open the same
                // LogOutViewFragment; only the mode passed afterwards differs.
                valn == AccountOption.VIRTUAL_CARD.getId()
                        || valn == AccountOption.CHANGE_PASS.getId()
                        || valn == AccountOption.EDIT_PROFILE.getId() -> {
                    val fragment = LogOutViewFragment.getInstance()
                    pushSecondaryFragment(
                        fragment,
                        "javaClass"
                    )
                    // The mode is set after the fragment has been pushed, on the same instance;
                    // fromId maps id 4 to VIRTUAL_CARD, for example.
                    fragment.setProfileMode(
                        AccountOption.fromId(valn)
                    )
                }
            }
        }
    }

    /**
     * Ids are not in declaration order and have gaps (5 and 7 are unused), so code must compare by
     * getId() and never by ordinal.
     */
    enum class AccountOption(private val id: Int) {
        CHANGE_PASS(3),
        RESET_PASS(2),
        EDIT_PROFILE(1),
        VIRTUAL_CARD(4),
        LOGOUT(8),
        INVITATIONS(6),
        DEFAULT(0);

        fun getId(): Int {
            return id
        }

        companion object {
            /**
             * Returns the first option whose id matches, and DEFAULT for a null or unknown id:
             * fromId(3) gives CHANGE_PASS, while fromId(5) and fromId(null) give DEFAULT.
             */
            fun fromId(id: Int?) = AccountOption
                .values()
                .firstOrNull { it.getId() == id }
                ?: DEFAULT
        }
    }

    private fun setupLayoutManager() {
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    fun stopShimmer() {
        binding.userPhoto.showBrandingImage()
    }

    override fun onLogout() {
    }


    fun launchMainLogout() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.action = "action_user_logout"
        startActivity(intent)
    }

    /**
     * Checks connectivity before asking anything. When online, the user must confirm before the
     * view model is asked to log out; when offline, only an informational dialog with an accept
     * button is shown.
     */
    fun logout() {
        if (NetworkCookieManager.isOnline()) {
            runOnUi {
                showDialogWithNegative(
                    R.string.LOGOUT_BUTTON,
                    R.string.LOGOUT_DISCLAIMER,
                    R.string.LOGOUT_BUTTON,
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                        // The dialog is dismissed first, and then this fragment is passed as the
                        // LogOutView that receives the logout callbacks.
                        viewModel.logOut(this)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    { dialogInterface: DialogInterface, _: Int -> dialogInterface.cancel() })
            }
        } else {
            runOnUi {
                showDialog(
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                    R.string.REUSABLE_KEY_ACCEPT,
                    { dialog: DialogInterface, _: Int -> dialog.cancel() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ASSOCIATED), true)
        setupLayoutManager()
        binding.userPhoto.loadUserPhoto()
    }

    override fun showProgress() {
        showMessage(resources.getString(R.string.LOGOUT_ERROR_NO_INTERNET))
    }

    override fun hideProgress() {
        showAlert(
            getString(R.string.LOGOUT_BUTTON),
            getString(R.string.LOGIN_CLOSING_SESSION)
        )
    }

    override fun showError() {
        this.goBack()
    }

    override fun createErrorView(): View {
        return _rootView
    }

    override fun showLogoutConfirmation() {
        binding.userPhoto.loadUserPhoto()
    }

    /**
     * Signs out of Google only when the resource flag enables Google OAuth login and a last
     * signed-in account exists. The client is built with the same client id for both the id token
     * and the server auth code. signOut returns a Task that is not awaited here.
     */
    override fun goBack2() {
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle) && GoogleSignIn.getLastSignedInAccount(
                requireContext()
            ) != null
        ) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.oauth_client_id))
                .requestServerAuthCode(getString(R.string.oauth_client_id))
                .build()
            val googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
            googleSignInClient.signOut()
        }
    }

    override fun navigateToLogin() {
        launchMainLogout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment container attaches the view itself.
        binding = UserAccountBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this
        binding.setViewModel(this.viewModel)
        _rootView = binding.root
        observeNavigation()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unbinding before super releases the binding's observers and references while the view still
     * exists.
     */
    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }
}
