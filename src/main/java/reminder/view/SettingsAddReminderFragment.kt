/*
 * Fragment screen for creating or editing a reading reminder with a name, a time and the days it
 * repeats. onAttach keeps the host activity. onCreateView builds the form, starts collecting the
 * view model's viewState and watches isRefresh. onViewCreated then asks the view model to load the
 * reminder whose id came from newInstance. renderState either fills the form in edit mode or
 * prepares an empty one. Saving sends the form to the view model, and any isRefresh emission
 * closes the screen.
 */
package reminder.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.base.ui.BaseToolbarFragment
import app.databinding2.FragmentSettingsAddReminderBinding
import app.prefs2.getHourOfDay
import app.prefs2.getMinuteOfHour
import app.ui.dialogs.AlertDialogHelper
import es.velvitro.vodafone.R
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAddReminderFragment : BaseToolbarFragment() {

    private val viewModel by viewModel<SettingsAddReminderViewModel>()
    private lateinit var binding: FragmentSettingsAddReminderBinding
    private var rootView: View? = null
    private var errorHelper: AlertDialogHelper? = null
    /**
     * Set to true only when a loaded reminder is rendered and back to false on Idle; passed as the
     * last argument of createOrUpdateAlarm.
     */
    private var editing = false
    private lateinit var baseActivity: BaseActivity
    /**
     * Optional: every use checks isInitialized first, so the screen still closes when no listener
     * was set.
     */
    private lateinit var callback: ClosedListener


    companion object {
        /**
         * The id is stored under the key that onViewCreated reads back.
         */
        fun newInstance(reminderId: Int) = SettingsAddReminderFragment().apply {
            arguments = Bundle().apply {
                putInt("args_reminder_id", reminderId)
            }
        }
    }

    private fun bindClickListeners() {
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        val selectedDays = binding.dayOfWeekWidget.daySelected

        // A null or empty day selection shows an error and returns before the analytics event and
        // the save.
        if (selectedDays.isNullOrEmpty()) {
            showErrorResource(R.string.READING_REMINDERS_NO_DAYS_SELECTED)
            return
        }
        AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_READING_REMINDER")

        // The Calendar starts at the current moment and only hour and minute are replaced. Picking
        // 07:30 at 15:12:45 gives today at 07:30:45, keeping the current seconds and milliseconds.
        val calendar = Calendar.getInstance()
        // The hour and minute properties exist from API 23; older devices use currentHour and
        // currentMinute.
        if (Build.VERSION.SDK_INT >= 23) {
            calendar[Calendar.HOUR_OF_DAY] = binding.timePicker.hour
            calendar[Calendar.MINUTE] = binding.timePicker.minute
        } else {
            calendar[Calendar.HOUR_OF_DAY] = binding.timePicker.currentHour
            calendar[Calendar.MINUTE] = binding.timePicker.currentMinute
        }

        viewModel.createOrUpdateAlarm(
            calendar.timeInMillis, binding.nameEdit.text.toString(),
            true, binding.dayOfWeekWidget.daySelected, editing
        )
    }

    private fun onCancelClicked(view: View) {
        if (::callback.isInitialized) callback.onClosed(false)
        baseActivity.onBackPressed()
    }

    private fun observeRefresh() =
        viewModel.isRefresh.observe(viewLifecycleOwner) { onRefreshed(it) }

    /**
     * The flag's value is ignored, so any emission reports true to the listener and closes the
     * screen.
     */
    private fun onRefreshed(refreshed: Boolean) {
        if (::callback.isInitialized) callback.onClosed(true)
        baseActivity.onBackPressed()
    }

    private fun renderState(viewState: SettingsAddReminderViewModel.ViewState) {
        when(viewState){
            is SettingsAddReminderViewModel.ViewState.Content -> {
                val alarm = viewState.data
                // Content with success false or no data is handled like a new reminder with empty
                // day views.
                if (viewState.success && alarm != null) {
                    editing = true
                    setTitle(getString(R.string.STRING_REMINDERS_EDIT_ALARM), true)
                    binding.nameEdit.setText(alarm.title)
                    binding.dayOfWeekWidget.setDayOfWeek(alarm.repeat)
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.timePicker.hour = alarm.date.getHourOfDay()
                        binding.timePicker.minute = alarm.date.getMinuteOfHour()
                    } else {
                        binding.timePicker.currentHour = alarm.date.getHourOfDay()
                        binding.timePicker.currentMinute = alarm.date.getMinuteOfHour()
                    }
                } else {
                    binding.dayOfWeekWidget.createDayViews(null)
                }
            }
            // nothing to render for this state
            SettingsAddReminderViewModel.ViewState.Loading -> {}
            SettingsAddReminderViewModel.ViewState.Idle -> {
                editing = false
                binding.dayOfWeekWidget.createDayViews(null)
                setTitle(getString(R.string.STRING_REMINDERS_ADD_ALARM), true)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the viewState collector is already set up.
        viewModel.loadData(requireArguments().getInt("args_reminder_id"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and its root is reused when the view is recreated, so
        // the entered values stay. The collector, click listeners and observer below are
        // registered again on every call.
        if (rootView == null) {
            binding = FragmentSettingsAddReminderBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)
            binding.timePicker.setIs24HourView(true)
            rootView = binding.root
        }
        // Collection is tied to the view lifecycle and suspended while it is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }
        // Stays null when the fragment has no activity.
        errorHelper = activity?.let { AlertDialogHelper(it) }
        errorHelper?.setDialogTitle(getString(R.string.STRING_ERROR))
        bindClickListeners()
        observeRefresh()
        return rootView
    }

    fun setClosedListener(closedDialog: ClosedListener) {
        callback = closedDialog
    }

    interface ClosedListener {
        fun onClosed(isAdded: Boolean)
    }
}
