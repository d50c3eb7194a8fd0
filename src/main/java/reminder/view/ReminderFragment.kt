/*
 * Shows the user's reminders in a list, with a screen to add a reminder and a confirmation before
 * deleting. The fragment renders states collected from ReminderViewModel: loading, loaded (list or
 * empty view), a request to open the add screen, and a delete confirmation. On tablets the add
 * screen opens in a side panel inside a MotionLayout, and the back button closes it. On phones the
 * add screen is pushed as a secondary fragment. When the add screen closes, it calls onClosed,
 * which may reload the data.
 */
package reminder.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.SecondaryFrameFragment
import app.databinding2.FragmentSettingsReminderBinding
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader.utils.carousel.HorizontalLayoutManager
import velvitro.reader.utils.widgets.recyclerview.SpacingItemDecoration
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel.UiState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderFragment : SecondaryFrameFragment(), SettingsAddReminderFragment.ClosedListener {

    /**
     * Root view, inflated once and reused on later onCreateView calls.
     */
    private var rootView9: View? = null
    /**
     * Set to true only by showAddReminderPanel, on the tablet path, and cleared by
     * handleBackPressed. This flag is the only guard that keeps handleBackPressed from reading
     * addReminderFragment before it has been assigned.
     */
    private var addReminderVisible = false
    private val viewModel: ReminderViewModel by viewModel()

    /**
     * Replaced with a new instance on every showAddReminder call.
     */
    private lateinit var addReminderFragment: SettingsAddReminderFragment
    private lateinit var binding: FragmentSettingsReminderBinding
    /**
     * Filled in onAttach by casting the host context, so a host that is not a MainView throws
     * ClassCastException there.
     */
    private lateinit var listener: MainView

    companion object {
        @JvmStatic
        fun newInstance() = ReminderFragment()
    }

    /**
     * Called only on the first inflation from onCreateView, so item decorations are not added
     * twice to the same RecyclerView.
     */
    private fun setupRecyclerView() {
        if (AppUtils.isTablet()){
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    spacing = resources.getDimensionPixelSize(R.dimen.tablet_list_spacing),
                    column = 2
                )
            )
        } else {
            binding.recyclerView.layoutManager = HorizontalLayoutManager(requireContext())
            val itemDecor = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the drawable resolves to null, the divider keeps its default drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.line_tablet_divider)?.let {
                itemDecor.setDrawable(it)
            }
            binding.recyclerView.addItemDecoration(itemDecor)
        }

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun loadReminders() {
        viewModel.loadData()
    }

    /**
     * The floating button passes the default -1, while a UiState.AddReminder state passes its own
     * reminderType.
     */
    private fun showAddReminder(reminderType: Int = -1) {
        AnalyticsTracker.getInstance().logEvent("EVENT_NEW_REMINDER")

        addReminderFragment = SettingsAddReminderFragment.newInstance(reminderType)
        addReminderFragment.setClosedListener(this)

        if (AppUtils.isTablet()) {
            showAddReminderPanel(addReminderFragment)
        } else {
            pushSecondaryFragment(addReminderFragment, SettingsAddReminderFragment::class.java.name)
        }
    }

    private fun updateTitle() {
        // The title depends only on the view model's isCustomKey result.
        val title = if (viewModel.isCustomKey()) {
            R.string.LEARNING_REMINDERS_TITLE
        } else {
            R.string.READING_REMINDERS_TITLE
        }
        setTitle2(getString(title))
    }

    /**************************************************
     *             TABLET ONLY
     * ************************************************/

    private fun showAddReminderPanel(fragment: SettingsAddReminderFragment) {
        // This is set before the transaction, so a back press from now on closes the panel instead
        // of leaving the screen.
        addReminderVisible = true

        binding.motionLayout?.visibility = View.VISIBLE
        binding.motionLayout?.transitionToEnd()

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_add_reminder, fragment, fragment.tag)
        // This commit does not throw if state was already saved. executePendingTransactions then
        // applies the replace at once, rather than on a later frame.
        fragmentTransaction.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    private fun renderUiState(state: UiState) {
        // While loading, both the list and the empty view are hidden.
        if (state == UiState.Loading) {
            binding.recyclerView.visibility = View.GONE
            binding.includedSleepingBinding.root.visibility = View.GONE
        } else if (state is UiState.Loaded) {
            // The list shows only when loading succeeded and returned items. A failure and an
            // empty result both show the empty view.
            if (state.isSuccess() && !state.isEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.includedSleepingBinding.root.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.includedSleepingBinding.root.visibility = View.VISIBLE
            }
        } else if (state is UiState.AddReminder) {
            showAddReminder(state.reminderType)
        } else if (state is UiState.ConfirmDelete) {
            // The plural message is chosen only for two or more reminders. For example, 3 selected
            // gives DELETE_ALL, while 1 or 0 gives the single-item message.
            val message = if (state.reminders.isNotEmpty() && state.reminders.size != 1)
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL
            else
                R.string.REUSABLE_KEY_CONFIRM_DELETE

            showDialogWithNegative(
                titleRes = -1,
                messageRes = message,
                positiveButtonRes = R.string.STRING_DELETE_BUTTON,
                positiveListener = { _, _ ->
                    viewModel.deleteItems(state.reminders)
                    AnalyticsTracker.getInstance().logEvent("EVENT_DELETE_REMINDER")
                },
                negativeButtonRes = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    private fun setupListeners() {
        binding.floatingButton.setOnClickListener {
            showAddReminder()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadReminders()
    }

    /**
     * Called by SettingsAddReminderFragment through ClosedListener. The title is always refreshed,
     * but data is reloaded only when reload is true.
     */
    override fun onClosed(reload: Boolean) {
        AnalyticsTracker.getInstance().logEvent("EVENT_CANCEL_REMINDER")
        updateTitle()
        if (reload) {
            viewModel.loadData()
        }
    }

    override fun handleBackPressed(): Boolean {
        // Only the tablet panel sets this flag. The phone path falls through to the superclass
        // back handling.
        if (addReminderVisible) {
            //Tablet only
            updateTitle()
            AppUtils.hideKeyboard()
            addReminderVisible = false
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Removes the child fragment and animates the MotionLayout back to its start state.
            fragmentTransaction.remove(addReminderFragment)
            fragmentTransaction.commit()
            binding.motionLayout?.transitionToStart()
            return true
        }
        return super.handleBackPressed()
    }


    /**************************************************
     *             Fragment Life Cycle
     * ************************************************/

    override fun createErrorView(): View {
        // Returns the view inflated in onCreateView. The !! throws if this is called before the
        // first inflation.
        return rootView9!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as MainView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once. Later calls reuse the same binding and root, so recycler setup is
        // not repeated.
        if (rootView9 == null) {
            binding = FragmentSettingsReminderBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)

            setupRecyclerView()

            updateTitle()

            rootView9 = binding.root
        }

        binding.includedSleepingBinding.titleText.text = getString(R.string.READING_REMINDERS_EMPTY)

        // Collection runs only while the view lifecycle is at least STARTED, and it is cancelled
        // when that view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderUiState(it)
            }
        }

        setupListeners()

        // Returns whatever the superclass builds, not rootView9 directly. The inflated root is
        // exposed through createErrorView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Forwards to onHiddenChanged, so hiding or showing through the secondary frame gets the same
     * title update and reload as a normal fragment hide.
     */
    override fun setSecondaryHidden(hidden: Boolean) {
        super.setSecondaryHidden(hidden)
        onHiddenChanged(hidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateTitle()
        viewModel.notifyOnHiddenChanged(hidden)
        // Fresh data is requested each time the fragment becomes visible again.
        if (!hidden) {
            viewModel.loadData()
        }
    }
}
