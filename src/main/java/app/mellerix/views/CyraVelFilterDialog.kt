/*
 * Shows a filter dialog with one checkbox per request status. The host calls setFilterListener
 * before the dialog is created, and onCreateDialog asks that listener for each checkbox's starting
 * state. Confirming copies the checkboxes into statusSelections and passes the map back through
 * onFiltersChanged. Cancel only dismisses the dialog.
 */
package app.mellerix.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogFilterCyraVelBinding
import es.velvitro.vodafone.R
import velvitro.reader.domain.RequestStatus
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder

class CyraVelFilterDialog : DialogFragment() {

    /**
     * The host implements this: isStatusChecked seeds the checkboxes and onFiltersChanged receives
     * the user's choice.
     */
    interface FilterListener {
        fun onFiltersChanged(filters: HashMap<RequestStatus, Boolean>)
        fun isStatusChecked(status: RequestStatus): Boolean
    }

    private lateinit var binding: DialogFilterCyraVelBinding
    private var listener: FilterListener? = null

    /**
     * Each confirm overwrites all three entries before the listener sees the map, so these initial
     * true values are never delivered, and every confirm passes this same map instance.
     */
    private val statusSelections = HashMap<RequestStatus, Boolean>().apply {
        put(RequestStatus.WAITING, true)
        put(RequestStatus.BOUGHT, true)
        put(RequestStatus.REFUSED, true)
    }

    private fun onFilterConfirmed(dialog: DialogInterface, which: Int) {
        // The checkbox numbering does not follow this order: 2 is WAITING, 1 is BOUGHT and 3 is
        // REFUSED, matching the labels set in onCreateDialog.
        statusSelections[RequestStatus.WAITING] = binding.filterCheckbox2.isChecked
        statusSelections[RequestStatus.BOUGHT] = binding.filterCheckbox1.isChecked
        statusSelections[RequestStatus.REFUSED] = binding.filterCheckbox3.isChecked
        listener?.onFiltersChanged(statusSelections)
        dialog.dismiss()
    }

    /**
     * The listener is not called and statusSelections is left unchanged.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // Resizes and spaces the positive and negative buttons once the dialog is shown
    private fun styleButtons(alertDialog: AlertDialog, dialog: DialogInterface) {
        (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).let {
            it.height = AppUtils.dpToPixels(36)
            it.setMargins(AppUtils.dpToPixels(16), 0, 0, 0)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams = it
            // The padding is given in raw pixels, while the height and margins go through
            // dpToPixels.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)
        }
        (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams as LinearLayout.LayoutParams).let {
            it.height = AppUtils.dpToPixels(36)
            // The negative button gets a 16 dp top margin, while the positive button gets a left
            // margin.
            it.setMargins(0, AppUtils.dpToPixels(16), 0, 0)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams = it
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogFilterCyraVelBinding.inflate(requireActivity().layoutInflater, null, false)

        binding.cyraVelStatus1.setStatus(RequestStatus.BOUGHT.name)
        binding.cyraVelStatus3.setStatus(RequestStatus.REFUSED.name)
        binding.cyraVelStatus2.setStatus(RequestStatus.WAITING.name)

        // If no listener has been set yet, the false fallback leaves every checkbox unchecked.
        binding.filterCheckbox1.isChecked = listener?.isStatusChecked(RequestStatus.BOUGHT) ?: false
        binding.filterCheckbox2.isChecked = listener?.isStatusChecked(RequestStatus.WAITING) ?: false
        binding.filterCheckbox3.isChecked = listener?.isStatusChecked(RequestStatus.REFUSED) ?: false

        val builder = StyledAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
            setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, ::onFilterConfirmed)
            setNegativeButton(R.string.REUSABLE_KEY_CANCEL, ::onCancelClicked)
        }

        val alertDialog = builder.create()
        // The styling waits until the dialog is shown because AlertDialog creates its button views
        // only then, and getButton returns null before that.
        alertDialog.setOnShowListener { styleButtons(alertDialog, it) }
        return alertDialog
    }

    fun setFilterListener(pListener: FilterListener) {
        listener = pListener
    }
}
