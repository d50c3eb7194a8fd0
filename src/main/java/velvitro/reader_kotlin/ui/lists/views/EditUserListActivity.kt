/*
 * Hosts the screen for creating or editing a user list, using the view model as the single source
 * of state. The intent built by createIntent carries an optional resource id, cover URL and
 * existing list, which onCreate passes to the view model. The activity then collects the view
 * model's view state and maps each state to a loading indicator, an error message or finishing
 * with a result. Cover picking flows from a one-time LiveData event into a SelectCoverFragment,
 * whose choice is sent back to the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.prefs2.isTablet
import app.ui.binding.SingleUseValue
import app.base.ui.BaseActivity
import app.search.ui2.UserListItemUi
import app.search.ui2.UserListsUi
import app.databinding2.EditUserListBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditUserListActivity : BaseActivity() {
    private val viewModel: EditUserListViewModel by viewModel()
    private lateinit var binding: EditUserListBinding

    companion object Launcher {
        /**
         * Every extra is put even when its argument is null, so onCreate reads a missing value and
         * a null value the same way.
         */
        fun createIntent(
            context: Context,
            resourceId: String? = null,
            coverUrl: String? = null,
            list: UserListsUi? = null
        ): Intent {
            val intent = Intent(context, EditUserListActivity::class.java).apply {
                putExtra("key_arg_resource_id", resourceId)
                putExtra("key_arg_cover_url", coverUrl)
                putExtra("key_arg_edit_list", list)
            }
            return intent
        }
    }

    /**
     * Logs an analytics event only when the switch is turned on; turning it off logs nothing.
     */
    private fun isPublicList(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            AnalyticsHelper.getInstance().logEvent("EVENT_MARK_AS_PUBLIC_LIST")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and the outside-touch behaviour are set before super.onCreate so the dialog
        // theme applies when the window is created; touching outside the dialog does not close it.
        if (this.isTablet) {
            this.setFinishOnTouchOutside(false)
            this.setTheme(R.style.AppTheme_Dialog)
        }

        super.onCreate(savedInstanceState)

        binding = EditUserListBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }

        setSupportActionBar(binding.toolbar)
        showCloseIcon()

        // On tablets the screen is shown as a dialog covering 80% of the display
        if (this.isTablet) {
            // For example, a display 1200 pixels wide gives a window 960 pixels wide.
            val widthLcl = (this.resources.displayMetrics.widthPixels * 0.8).toInt()
            val heightLcl = (this.resources.displayMetrics.heightPixels * 0.8).toInt()

            this.window.setLayout(widthLcl, heightLcl)

            binding.appBar.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.rootLayout.background = ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }

        // The content view is set only after the tablet adjustments to the binding's views.
        binding.root.also { setContentView(it) }

        // Collection runs only while the activity is at least started, so state changes are not
        // applied to a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::handleUiState)
        }

        title = getString(R.string.LISTS_NEW_LIST)

        // A missing cover URL becomes an empty string, while the resource id and list stay null
        // when absent.
        viewModel.loadData(
            resourceId = intent.getStringExtra("key_arg_resource_id"),
            coverUrl = intent.getStringExtra("key_arg_cover_url") ?: "",
            userList = intent.getParcelableExtra("key_arg_edit_list")
        )

        bindListeners()
    }

    override fun onDestroy() {
        // The binding is unbound before the superclass tears the activity down.
        binding.unbind()
        super.onDestroy()
    }

    fun handleUiState(uiState: EditUserListViewModel.ViewState) {
        when (uiState) {
            is EditUserListViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                val returnIntent = Intent()
                returnIntent.putExtra("key_arg_refresh_list", uiState.data)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            EditUserListViewModel.ViewState.EmptyNameError -> {
                binding.loadingView.visibility = View.GONE
                viewModel.changeUiState()
                showErrorById(R.string.LISTS_ERROR_EMPTY_TITLE)
            }
            EditUserListViewModel.ViewState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorById(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            EditUserListViewModel.ViewState.Cancelled -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Saved shows the loading view, and the Content, error and Idle branches hide it
            // again; Cancelled leaves it as it is.
            EditUserListViewModel.ViewState.Saved -> binding.loadingView.visibility = View.VISIBLE
            EditUserListViewModel.ViewState.Idle -> binding.loadingView.visibility = View.GONE
        }

    }

    private fun bindListeners() {
        viewModel.onClickSelectCover.observe(this) {
            showCoverDialog(it)
        }

        binding.publicSwitch.setOnCheckedChangeListener { button, bool ->
            isPublicList(button, bool)
        }
    }

    private fun showCoverDialog(it: SingleUseValue<List<UserListItemUi>>) {
        // The value can be consumed only once
        val covers = it.take() ?: return
        // The dialog opens with the view model's current selection marked.
        val selectCoverFragment = SelectCoverFragment.newInstance(
            list = ArrayList(covers),
            selectedIdx = viewModel.selectedCoverIdx
        ).apply {
            // The chosen index goes to the view model, and then the dialog closes itself.
            onCoverSelected = { index ->
                viewModel.changeSelectedCover(index)
                dismiss()
            }
        }
        // The fragment's class name is used as its tag in the fragment manager.
        selectCoverFragment.show(supportFragmentManager, selectCoverFragment::class.java.name)
    }

}
