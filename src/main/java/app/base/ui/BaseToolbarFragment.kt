/*
 * Base fragment that manages the host activity's action bar and routes dialogs and messages to the
 * host. On attach it keeps the context as a DialogHost if the activity implements that interface,
 * and every dialog, message, back and UI-thread helper forwards to it and does nothing when it is
 * absent. setTitle saves the title, back-button flag and arrow color in fields so restoreTitle can
 * reapply them when the fragment is shown again, after which resetToolbar applies the fixed menu,
 * bar color and hidden main toolbar. onResume, onStop and onHiddenChanged drive these resets so
 * the visible fragment takes back the shared action bar.
 */
package app.base.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.prefs2.AppPreferences
import es.velvitro.vodafone.R
import velvitro.reader.main.view.MainActivity
import org.koin.android.ext.android.get
import org.koin.androidx.scope.ScopeFragment

open class BaseToolbarFragment : ScopeFragment() {

    /**
     * Implemented by the host activity; onAttach picks it up and all dialog and threading calls go
     * through it.
     */
    interface DialogHost  {
        fun showButtonsDialog(titleRes: Int, messageRes: Int, positiveButtonRes: Int, positiveListener: DialogInterface.OnClickListener?, negativeButtonRes: Int, negativeListener: DialogInterface.OnClickListener?)
        fun showMessage(message: String)
        fun showAlert(title: String, message: String)
        fun showDialog(titleRes: Int, messageRes: Int, positiveButtonRes: Int, positiveListener: DialogInterface.OnClickListener)
        fun goBack()
        fun runOnUiThread(runnable: Runnable)
    }
    /**
     * Last values passed to setTitle, reapplied by restoreTitle; before any setTitle call, a
     * restore shows an empty title with no back button.
     */
    private var title: String? = null
    private var dialogHost: DialogHost? = null
    /**
     * Resolved from Koin on first read of appPreferences; SYNCHRONIZED ensures one instance even
     * if several threads read it.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPreferences>() }
    private var showBackButton = false
    /**
     * Starts as color_02, but setTitle overwrites it, so setTitle2 or a setTitle call without a
     * color leaves it null and the back arrow untinted on restore.
     */
    private var toolbarColor: Int? = R.color.color_02
    protected val appPreferences: AppPreferences
        get() = viewModelLazy.value

    override fun onResume() {
        super.onResume()
        resetToolbar()
    }

    /**
     * When this fragment stops, the host's current fragment may be another BaseToolbarFragment, so
     * that one resets the toolbar again to override whatever this one applied.
     */
    override fun onStop() {
        super.onStop()
        if (getActivity() != null && getActivity() is BaseActivity) {
            val mainActivity: BaseActivity = requireActivity() as BaseActivity
            val currentFragment = mainActivity.getCurrentFragment()
            if (currentFragment is BaseToolbarFragment) {
                currentFragment.resetToolbar()
            }
        }
    }

    /**
     * Open so subclasses can supply their own toolbar state; the base enables the options menu,
     * paints the action bar color_14 and hides MainActivity's main toolbar.
     */
    open fun resetToolbar() {
        setHasOptionsMenu(true)
        setStatusBarColor(R.color.color_14)
        setMainToolbarVisible(false)
    }

    protected fun restoreTitle() {
        setTitle(title ?: "", showBackButton, toolbarColor)
    }

    /**
     * Has no effect unless the host is MainActivity.
     */
    fun setMainToolbarVisible(visible: Boolean) {
        if (getActivity() != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setMainToolbarVisible(visible)
        }
    }

    /**
     * Runs the block only through dialogHost; with no host the block is dropped, so
     * setStatusBarColor and tintMenu then change nothing.
     */
    protected fun runOnUi(runnable: Runnable) {
        dialogHost?.runOnUiThread(runnable)
    }

    /**
     * Sets the action bar background, not the status bar, resolving the color resource on the UI
     * thread.
     */
    fun setStatusBarColor(@ColorRes resourceId: Int) {
        runOnUi { applyToolbarColor(this, resourceId) }
    }

    private fun applyToolbarColor(fragment: BaseToolbarFragment, @ColorRes inputColor: Int) {
        if (fragment.getActivity() != null) {
            val actionBar = (fragment.getActivity() as AppCompatActivity).getSupportActionBar()
            actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(fragment.requireContext(), inputColor)))
        }
    }

    protected fun tintMenu(menu: Menu, @ColorRes color: Int) {
        runOnUi { tintMenuIcons(menu, this, color) }
    }

    /**
     * SRC_IN keeps each icon's shape and alpha but replaces its colors with the tint; items
     * without an icon are skipped.
     */
    private fun tintMenuIcons(menu: Menu, fragment: BaseToolbarFragment, @ColorRes color: Int) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val drawable = item.icon
            if (drawable != null) {
                drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(fragment.requireContext(), color), BlendModeCompat.SRC_IN)
            }
        }
    }

    protected open fun setBackArrowColor(color: Int) {
        if (requireActivity() is BaseActivity) {
            val baseActivity = requireActivity() as BaseActivity
            baseActivity.tintHeaderIcon(color)
        }
    }

    fun showBackButton(visible: Boolean) = setBackButtonVisible(visible)

    /**
     * Records the flag so restoreTitle reapplies it; unlike setTitle it leaves the home display
     * and arrow drawable untouched.
     */
    fun setBackButtonVisible(visible: Boolean) {
        showBackButton = visible
        (requireActivity() as AppCompatActivity).getSupportActionBar()?.setDisplayHomeAsUpEnabled(visible)
    }

    fun setTitle2(title: String) {
        setTitle(title, true)
    }

    /**
     * Stores all three values for restoreTitle, then shows the action bar with the title. Example:
     * setTitle("X") stores showBackButton true and toolbarColor null, so the arrow is shown but
     * setBackArrowColor is not called.
     */
    fun setTitle(title: String, showBackButton: Boolean = true, toolbarColor: Int? = null) {
        this.title = title
        this.showBackButton = showBackButton
        this.toolbarColor = toolbarColor
        val actionBar = (requireActivity() as AppCompatActivity).getSupportActionBar()
        actionBar?.show()
        actionBar?.setDisplayShowTitleEnabled(true)
        if (showBackButton) {
            actionBar?.setDisplayShowHomeEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.i_arrow_back_header_24))
            toolbarColor?.let { color ->
                setBackArrowColor(color)
            }
            actionBar?.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            actionBar?.setDisplayShowHomeEnabled(false)
            actionBar?.setDisplayHomeAsUpEnabled(false)
        }
        requireActivity().title = title
    }

    /**
     * The accept button only dismisses the dialog.
     */
    protected fun showNoConnectionDialog() {
        dialogHost?.showDialog(
            R.string.STRING_ERROR,
            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
            R.string.REUSABLE_KEY_ACCEPT,
            DialogInterface.OnClickListener { dialogInterface, i -> dismissDialog(dialogInterface, i) }
        )
    }

    fun showDialog(titleRes: Int, messageRes: Int, positiveButtonRes: Int, positiveListener: DialogInterface.OnClickListener) {
        dialogHost?.showDialog(titleRes, messageRes, positiveButtonRes, positiveListener)
    }

    fun showDialogWithNegative(titleRes: Int, messageRes: Int, positiveButtonRes: Int, positiveListener: DialogInterface.OnClickListener, negativeButtonRes: Int, negativeListener: DialogInterface.OnClickListener) {
        dialogHost?.showButtonsDialog(titleRes, messageRes, positiveButtonRes, positiveListener, negativeButtonRes, negativeListener)
    }

    /**
     * Null messages and any containing the substring checked here are dropped without showing
     * anything.
     */
    fun showMessage(s: String?) {
        if(s == null || s.contains("cloudfront")){
            return
        }
        dialogHost?.showMessage(s)
    }

    fun showErrorResource(errorMessage: Int) {
        dialogHost?.showMessage(getString(errorMessage))
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    protected fun showAlert(title: String, message: String) {
        dialogHost?.showAlert(title, message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing DialogHost is kept; otherwise every forwarded call does
        // nothing.
        if(context is DialogHost)
            dialogHost = context
    }

    protected fun goBack() {
        dialogHost?.goBack()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Hidden fragments stay in the view tree, so their views are marked unimportant for
        // accessibility to keep screen readers off them.
        if (getView() != null) {
            requireView().importantForAccessibility =
                if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // restoreTitle runs first so the saved title and back button are back before resetToolbar
        // applies the shared menu and colors.
        if (!hidden) {
            restoreTitle()
            resetToolbar()
        }
    }
}
