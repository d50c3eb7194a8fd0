/*
 * Shows a filter dialog with three checkboxes, one each for the waiting, bought and refused
 * suggestion statuses. When the dialog is built, each box's starting state comes from the
 * FilterListener. The filter button writes the three states into a map and passes it back to that
 * same listener. The listener is read in onCreateDialog and in the apply handler, so
 * setFilterListener has to be called before the dialog is created.
 */
package velvitro.reader.cyraVel.view.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.suggest.status.SuggestionStatus;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.HashMap;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class FloatingMenuFilterCyraVel extends DialogFragment {

    /**
     * Implemented by the host: it answers the starting state of each box and receives the chosen
     * filters.
     */
    public interface FilterListener {
        void onFiltersApplied(HashMap<SuggestionStatus, Boolean> filters);

        boolean isStatusChecked(SuggestionStatus statusFilter);
    }

    @BindView(R.id.check_process)
    CheckBox checkProcess;

    @BindView(R.id.check_bought)
    CheckBox checkBought;

    @BindView(R.id.check_refused)
    CheckBox checkRefused;

    @BindView(R.id.check_text_process)
    CyraVelStatusTextView checkTextProcess;

    @BindView(R.id.check_text_bought)
    CyraVelStatusTextView checkTextBought;

    @BindView(R.id.check_text_refused)
    CyraVelStatusTextView checkTextRefused;

    /**
     * Kept for the fragment's lifetime, so each apply overwrites the same three keys rather than
     * adding new entries.
     */
    private HashMap<SuggestionStatus, Boolean> statusFilters = new HashMap<>();

    private FilterListener filterListener;

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Positive-button handler, with the box-to-status mapping checkProcess to WAITING, checkBought
     * to BOUGHT and checkRefused to REFUSED.
     */
    private void applyFilters(DialogInterface dialog, int id) {
        statusFilters.put(SuggestionStatus.WAITING, checkProcess.isChecked());
        statusFilters.put(SuggestionStatus.BOUGHT, checkBought.isChecked());
        statusFilters.put(SuggestionStatus.REFUSED, checkRefused.isChecked());
        // The listener gets this fragment's own map instance, so a later apply changes the
        // contents of any map reference it kept.
        filterListener.onFiltersApplied(statusFilters);
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_menu_filter_suggest_purchase, null);
        // Binding has to come before the setStatus and setChecked calls below, which use the bound
        // views.
        ButterKnife.bind(this, view);

        checkTextProcess.setStatus(SuggestionStatus.WAITING);
        checkTextRefused.setStatus(SuggestionStatus.REFUSED);
        checkTextBought.setStatus(SuggestionStatus.BOUGHT);

        // Starting states come from the listener, not from statusFilters, so the boxes show
        // whatever the host reports.
        checkProcess.setChecked(filterListener.isStatusChecked(SuggestionStatus.WAITING));
        checkBought.setChecked(filterListener.isStatusChecked(SuggestionStatus.BOUGHT));
        checkRefused.setChecked(filterListener.isStatusChecked(SuggestionStatus.REFUSED));

        AlertDialog.Builder builder = new StyledAlertDialogBuilder(getActivity());

        builder.setView(view);
        builder.setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS);
        builder.setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, this::applyFilters);
        // Cancel only dismisses, so the listener is not called and statusFilters keeps its
        // previous values.
        builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, id) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();

        // Styled in the show listener because the AlertDialog's buttons are only available from
        // getButton once the dialog is shown.
        alertDialog.setOnShowListener(dialog -> {
            LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams();
            positiveButtonLL.height = AppUtils.dpToPixels(36);
            positiveButtonLL.setMargins(AppUtils.dpToPixels(16), 0, 0, 0);

            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(positiveButtonLL);
            // setPadding takes raw pixels, so this 16 is not converted the way the dp-based
            // heights and margins are.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

            LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams();
            negativeButtonLL.height = AppUtils.dpToPixels(36);
            negativeButtonLL.setMargins(0, AppUtils.dpToPixels(16), 0, 0);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(negativeButtonLL);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
        });

        return alertDialog;
    }
}
