/*
 * Shows one notification's title, body and date and lets the user delete it from the toolbar.
 * onAttach copies the arguments built by newInstance into fields. onCreateView then inflates the
 * binding, and onViewCreated renders the title and body as HTML. The delete action opens a
 * confirmation dialog whose positive button asks the view model to delete. The outcome comes back
 * as an Event on viewState, which handleDeleteResult turns into the callback plus back navigation,
 * or into an error message.
 */
package notification.info.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentNotificationInfoBinding
import app.base.ui.BaseToolbarFragment
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.App
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationInfoFragment : BaseToolbarFragment() {
    private val viewModel: NotificationInfoViewModel by viewModel()

    private lateinit var binding: FragmentNotificationInfoBinding
    private var notificationTitle: String? = null
    private var notificationDescription: String? = null
    private var notificationDate: String? = null
    private lateinit var notificationId: String

    /**
     * Set from outside through setOnDeleteCallback and held only in this field, not in the
     * arguments; it runs only after a successful delete.
     */
    private var onDeleteCallback: (() -> Unit)? = null

    private fun showDeleteConfirmation() {
        // The positive button sends the stored user id and notification id; its result arrives
        // later through viewState, not here. The negative button dismisses the dialog and calls
        // initUiState on the view model.
        showDialogWithNegative(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _, _ ->
                viewModel.notifyDeleteNotification(appPreferences.userId, notificationId)
                AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, which -> dialog.dismiss().also { viewModel.initUiState() } },
        )
    }

    private fun handleDeleteResult(event: NotificationInfoViewModel.Event) =
        when (event) {
            is NotificationInfoViewModel.Event.Deleted -> {
                // The callback runs before back navigation, so the caller hears of the delete
                // while this fragment is still attached.
                if (event.success) {
                    onDeleteCallback?.invoke()
                    (requireActivity() as AppCompatActivity).onBackPressed()
                } else {
                    showErrorResource(R.string.NOTIFICATION_DELETE_ERROR)
                }
            }
            // Empty carries no result, so nothing is done.
            NotificationInfoViewModel.Event.Empty -> {}
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item is handled here; every item, delete included, still reaches the
        // superclass.
        if (item.itemId == R.id.action_delete) {
            showDeleteConfirmation()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = HtmlCompat.fromHtml(notificationTitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.bodyText.text = HtmlCompat.fromHtml(notificationDescription.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.dateText.text = notificationDate

        // Collection follows the view lifecycle: it pauses below STARTED and stops when the view
        // is destroyed, so delete results are handled only while the view is shown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                handleDeleteResult(it)
            }
        }
        AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_NOTIFICATION_WITHIN_SECTION")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no arguments were set, as newInstance does. A missing id
        // falls back to an empty string, while the other values stay null.
        notificationId = requireArguments().getString(BUNDLE_NOTIFICATION_ID, "")
        notificationTitle = requireArguments().getString(BUNDLER_NOTIFICATION_TITLE)
        notificationDescription =
            requireArguments().getString(BUNDLER_NOTIFICATION_DESCRIPTION)
        notificationDate = requireArguments().getString(BUNDLER_NOTIFICATION_DATE)
    }

    fun setOnDeleteCallback(callback: (() -> Unit)?) {
        onDeleteCallback = callback
    }

    companion object {
        private const val BUNDLE_NOTIFICATION_ID = "bundler_notification_id"
        private const val BUNDLER_NOTIFICATION_TITLE = "bundler_noti_title"
        private const val BUNDLER_NOTIFICATION_DESCRIPTION = "bundler_noti_des"
        private const val BUNDLER_NOTIFICATION_DATE = "bundler_noti_date"

        fun newInstance(
            notificationId: String,
            subject: String,
            content: String,
            notificationDate: Long
        ): NotificationInfoFragment {
            val bundle = Bundle().apply {
                putString(BUNDLE_NOTIFICATION_ID, notificationId)
                putString(BUNDLER_NOTIFICATION_TITLE, subject)
                putString(BUNDLER_NOTIFICATION_DESCRIPTION, content)
                // The timestamp is formatted once here, so the fragment only stores and shows a
                // ready-made string.
                putString(BUNDLER_NOTIFICATION_DATE, App.createDateFormat().format(notificationDate))
            }
            return NotificationInfoFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the host or other fragments, leaving only the delete
        // menu.
        menu.clear()
        inflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onViewCreated, which uses binding. setHasOptionsMenu makes the
        // toolbar call onCreateOptionsMenu.
        binding = FragmentNotificationInfoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        val title = getString(R.string.NOTIFICATION_DETAIL_TITLE)
        setTitle(title, true)
        setHasOptionsMenu(true)
        return binding.root
    }
}
