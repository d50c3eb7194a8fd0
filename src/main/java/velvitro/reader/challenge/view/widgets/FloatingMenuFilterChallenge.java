/*
 * Shows a dialog with two checkboxes, one for the manager filter and one for the own filter, and
 * reports the choice back to a caller-supplied listener. The checkboxes start from the listener's
 * current state when the dialog is built. Confirming copies both checkbox states into a shared
 * map, hands that map to the listener, logs one analytics event per checked box and closes the
 * dialog. Without a listener, the fragment closes itself before any dialog is built.
 */
package velvitro.reader.challenge.view.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.modules.challenge.model.filter.ChallengeFilterType;

import es.velvitro.vodafone.R;

import java.util.HashMap;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class FloatingMenuFilterChallenge extends DialogFragment {

    @BindView(R.id.check_manager)
    CheckBox checkManager;

    @BindView(R.id.check_own)
    CheckBox checkOwn;

    @BindView(R.id.check_text_own)
    AppCompatTextView checkTextOwn;

    @BindView(R.id.check_text_manager)
    AppCompatTextView checkTextManager;

    /**
     * Only the constructor sets this; the no-argument constructor leaves it null, and onCreate
     * relies on that to close the fragment.
     */
    private final FloatingMenuFilterChallenge.FilterListener listener;

    /**
     * Both keys start true and are overwritten on each confirm; the listener receives this same
     * map instance every time.
     */
    private final HashMap<ChallengeFilterType,Boolean> filterSelections = new HashMap<>();

    public FloatingMenuFilterChallenge() {
        this(null);
    }

    public FloatingMenuFilterChallenge(FilterListener listener) {
        this.listener = listener;
        filterSelections.put(ChallengeFilterType.MANAGER,true);
        filterSelections.put(ChallengeFilterType.OWN,true);
    }

    /**
     * The views must already be bound by onCreateDialog. Both events fire when both boxes are
     * checked, and neither fires when both are unchecked, though the listener is still called.
     */
    private void onFilterConfirmed(final DialogInterface dialog, final int which) {
        filterSelections.put(ChallengeFilterType.MANAGER,checkManager.isChecked());
        filterSelections.put(ChallengeFilterType.OWN,checkOwn.isChecked());
        listener.applyFilters(filterSelections);
        if(checkManager.isChecked()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_FILTER_CHALLENGES_BY_ADMIN");
        }
        if(checkOwn.isChecked()){
            AnalyticsHelper.getInstance().logEvent("EVENT_FILTER_CHALLENGES_BY_USER");
        }
        dialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restored after the activity was recreated: its listener is not handed in again, so it closes
        if (listener == null) {
            // Turning off showsDialog keeps the fragment from building a dialog, since
            // onCreateDialog would call the null listener.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // ButterKnife must bind the checkbox fields before they are read or set below.
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_menu_filter_challenge, null);
        ButterKnife.bind(this, view);
        checkManager.setChecked(listener.isFilterSelected(ChallengeFilterType.MANAGER));
        checkOwn.setChecked(listener.isFilterSelected(ChallengeFilterType.OWN));
        final AlertDialog.Builder builder = new StyledAlertDialogBuilder(getActivity());
        builder.setView(view);
        builder.setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS);
        builder.setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, (dialog, which) -> onFilterConfirmed(dialog, which));
        builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
        final AlertDialog alertDialog = builder.create();
        // The buttons are restyled in the show callback, after the dialog has created them, so
        // getButton has a view to return. The cast assumes their parent lays them out with
        // LinearLayout params.
        alertDialog.setOnShowListener(dialogInterface -> {

            //positive BUTTON
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams();
            // With a height of 36dp, the positive button gets a 16dp left margin and the negative
            // one a 16dp top margin.
            layoutParams.height = AppUtils.dpToPixels(36);
            //margen izquiero
            layoutParams.setMargins(AppUtils.dpToPixels(16), 0, 0, 0);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(layoutParams);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

            //negative BUTTON
            LinearLayout.LayoutParams layoutParamsNegative = (LinearLayout.LayoutParams) alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams();
            layoutParamsNegative.height = AppUtils.dpToPixels(36);
            //margen arriba
            layoutParamsNegative.setMargins(0, AppUtils.dpToPixels(16), 0, 0);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(layoutParamsNegative);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
        });
        return alertDialog;
    }

    @OnClick
    void checkManager(View view) {
        this.checkManager.setChecked(!checkManager.isChecked());
    }

    @OnClick
    void checkOwn(View view) {
        this.checkOwn.setChecked(!checkOwn.isChecked());
    }

    /**
     * The dialog calls isFilterSelected for both types while building, and applyFilters once per
     * confirm.
     */
    public interface FilterListener {
        void applyFilters(HashMap<ChallengeFilterType, Boolean> filterSelections);
        boolean isFilterSelected(ChallengeFilterType filterType);
    }
}
