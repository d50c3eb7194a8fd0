/*
 * Shows the user's lists in a full-screen dialog, with the host activity acting as the navigation
 * target. The view binding is inflated when the dialog is built and reused as the fragment's view.
 * The view model comes from a Koin scope tied to this fragment, and its view state is collected to
 * toggle a loading indicator. Picking a record opens that user list on the host and closes the
 * dialog. Scrolling requests further pages from the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding2.FloatingListViewBinding
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class FloatingListsFragment : DialogFragment(), KoinScopeComponent {

    companion object {
        @JvmStatic
        fun newInstance(): FloatingListsFragment = FloatingListsFragment()
    }

    /**
     * Assigned in onCreateDialog, which DialogFragment runs before onCreateView, so onCreateView
     * can use it directly.
     */
    private lateinit var binding: FloatingListViewBinding
    private lateinit var _rootView: View
    private lateinit var mainView: MainView
    private val viewModel: FloatingListsViewModel by inject()
    /**
     * Created on first access and closed in onDestroyView, so the view model injected from it
     * lasts only while the view does.
     */
    override val scope: Scope by lazy { createScope(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainView, or this cast throws ClassCastException.
        mainView = context as MainView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        binding = FloatingListViewBinding.inflate(inflater, null, false)
        val dialog = StyledAlertDialogBuilder(requireContext())
        dialog.setView(binding.root)
        return dialog.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecordsListeners()
        _rootView = binding.root
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view lifecycle is at least STARTED and is suspended
        // otherwise, so stopped views get no state updates.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateViewState(state)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Stretches the dialog window to fill the screen in both directions each time the
            // fragment starts.
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroyView() {
        closeScope()
        super.onDestroyView()
    }

    override fun onResume() {
        // Reapplied on every resume, since leaving and returning can bring the system bars back.
        applyFullscreen()
        super.onResume()
    }

    // ============================================
    // UI State Helpers
    // ============================================
    private fun updateViewState(state: FloatingListsViewModel.ViewState) {
        // Only Loading shows the indicator; Loaded and Idle both hide it.
        when (state) {
            is FloatingListsViewModel.ViewState.Loaded -> binding.loadingView.visibility = View.GONE
            FloatingListsViewModel.ViewState.Idle -> binding.loadingView.visibility = View.GONE
            FloatingListsViewModel.ViewState.Loading -> binding.loadingView.visibility = View.VISIBLE
        }
    }

    fun applyFullscreen() {
        dialog ?: return
        // From API 30 (R) the insets controller hides the status and navigation bars and lets a
        // swipe show them briefly; older versions only set the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog!!.window!!.setDecorFitsSystemWindows(false)
            dialog!!.window!!.insetsController?.let { insetsController ->
                insetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun setupRecordsListeners() {
        // Order matters: fullscreen is reapplied and the host is updated before the chosen list is
        // shown, and the dialog is dismissed last.
        binding.recordsView.onItemClickResource = { record ->
            applyFullscreen()
            if (AppUtils.isTablet()) {
                /**
                 * On tablets only isSearchOpen is called and its result is ignored; phones get
                 * onResumeView instead.
                 */
                mainView.isSearchOpen()
            } else {
                mainView.onResumeView()
            }
            mainView.showUserList(record.id.toInt())
            dialog?.dismiss()
        }

        // The records view supplies the page size and page number, which go to the view model
        // unchanged.
        binding.recordsView.loadNextPage = { pageSize, page ->
            viewModel.loadData(page = page, pageSize = pageSize)
        }
    }

    fun loadLists(recordsId: List<String>) {
        viewModel.loadData(recordsId)
    }
}
