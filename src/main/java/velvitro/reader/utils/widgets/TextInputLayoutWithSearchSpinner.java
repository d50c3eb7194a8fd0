/*
 * A form field that shows a chosen option's label in a text input and lets the user pick it from a
 * spinner. It works in one of two modes: a ValueOption list with a blank first row, or, when that
 * list is empty, a SpinnerItem list with no blank row. updateAdapter builds the labels and
 * attaches them either to a searchable spinner or to the plain spinner, depending on how many rows
 * there are. Spinner callbacks come back to onItemSelected, which maps the row to a list index,
 * writes the label into the text field and notifies the listener for the active mode.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.config.AppConfig.FormParameter.ValueOption;

public class TextInputLayoutWithSearchSpinner extends ConstraintLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Used in ValueOption mode: it receives the integer value of the chosen option and a clear
     * call when the blank row is picked.
     */
    public interface SelectionListener {
        void onClear();

        void onOptionSelected(String label, int position, int value);
    }

    /**
     * Used in SpinnerItem mode: it receives the string value of the chosen option.
     */
    public interface LoginSelectionListener {
        void onLoginOptionSelected(String label, int position, String value);
    }

    /**
     * Holds the position given by the last setOptions or setItems call, and this is what the
     * listeners receive, not the row that was tapped.
     */
    private int selectedPosition = 0;
    /**
     * Makes the first onItemSelected call a no-op, which skips the selection a spinner reports
     * once its adapter is set. The flag is cleared after that first call and never set again.
     */
    private boolean ignoreNextSelection = true;
    /**
     * A non-empty items list selects ValueOption mode and takes precedence over spinnerOptions in
     * every method.
     */
    private List<ValueOption> items = new ArrayList<>();
    private List<SpinnerItem> spinnerOptions = new ArrayList<>();

    @BindView(R.id.text_input_auto_search)
    TextInputLayout textInputAuto;
    @BindView(R.id.text_input_edit_text_search)
    AppCompatEditText editInput;
    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;
    @BindView(R.id.text_input_edit_spinner_search)
    CustomSearchableSpinner textSpinnerSearch;

    private SelectionListener listener;
    private LoginSelectionListener loginListener;
    private ArrayAdapter<String> adapter;

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_textinputlayout_with_spinnner_search, this, true);
        ButterKnife.bind(this);
    }

    /**
     * In ValueOption mode a blank label is put at row 0, so row n maps to items index n-1. In
     * SpinnerItem mode, rows map one to one. Example: three ValueOptions give the rows "", A, B,
     * C.
     */
    private void updateAdapter() {
        List<String> itemsLabels = new ArrayList<>();
        if (items.size() > 0) {
            itemsLabels.add("");
            for (ValueOption item : items) {
                itemsLabels.add(item.getLabel());
            }
        } else {
            for (SpinnerItem item : spinnerOptions) {
                itemsLabels.add(item.getLabel());
            }
        }
        adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row, itemsLabels);

        // The MIN_ITEM_SEARCH resource integer is compared against the row count, including the
        // blank row. With a threshold of 3, the four rows above go to the searchable spinner, and
        // three rows go to the plain spinner, which is made visible here.
        if (itemsLabels.size() > App.getAppContext().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)) {
            textSpinnerSearch.setTitle(App.getStringRes(R.string.STRING_ITEM_ROW_SELECT));
            textSpinnerSearch.setPositiveButton(App.getStringRes(R.string.STRING_CLOSE_BUTTON));
            textSpinnerSearch.setOnItemSelectedListener(this);
            textSpinnerSearch.setAdapter(adapter);
        } else {
            textSpinner.setVisibility(View.VISIBLE);
            textSpinner.setOnItemSelectedListener(this);
            textSpinner.setAdapter(adapter);
        }
    }

    /**
     * position is a list index, not a spinner row. In ValueOption mode the adapter label is read
     * at position + 1 to skip the blank row.
     */
    private void selectItem(int position) {
        if (items.size() > 0) {
            editInput.setText(items.get(position) == null ? "" : items.get(position).getLabel());
            if (listener != null) {
                listener.onOptionSelected(adapter.getItem(position + 1), selectedPosition, items.get(position).getValue());
            }
        } else {
            editInput.setText(spinnerOptions.get(position) == null ? "" : spinnerOptions.get(position).getLabel());
            if (loginListener != null) {
                loginListener.onLoginOptionSelected(adapter.getItem(position), selectedPosition, spinnerOptions.get(position).getValue());
            }
        }
    }

    /**
     * Clearing notifies only the ValueOption listener; the login listener gets no call.
     */
    private void clearSelection() {
        editInput.setText("");
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Replaces the SpinnerItem list in place and, when the new list is not empty, immediately
     * shows and reports the option at selectedPosition. This call throws if that index is out of
     * range.
     */
    public void setOptions(List<SpinnerItem> items, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.spinnerOptions.clear();
        this.spinnerOptions.addAll(items);
        updateAdapter();
        if (!items.isEmpty()) {
            selectItem(selectedPosition);
        }
    }

    /**
     * Stores the caller's list by reference and only rebuilds the adapter; no option is shown or
     * reported until the user picks one or setSelection is called.
     */
    public void setItems(List<ValueOption> items, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.items = items;
        updateAdapter();
    }

    public void setTextInputHint(String text) {
        textInputAuto.setHint(text);
    }

    public String getError() {
        return textInputAuto.getError() == null ? null : textInputAuto.getError().toString();
    }

    public void setError(CharSequence error) {
        textInputAuto.setError(error);
    }

    /**
     * Focus on the text field is handed to whichever spinner is visible, so the field acts only as
     * a display for the spinner's choice.
     */
    @OnFocusChange
    void onEditTextFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (textSpinnerSearch.getVisibility() == View.VISIBLE) {
                textSpinnerSearch.requestFocus();
            }
            if (textSpinner.getVisibility() == View.VISIBLE) {
                textSpinner.requestFocus();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 in ValueOption mode is the blank row, so picking it clears the field. Example: row
        // 3 maps to selectItem(2), which is item C.
        if (!ignoreNextSelection) {
            if (items.size() > 0) {
                if (position != 0) {
                    selectItem(position - 1);
                } else {
                    clearSelection();
                }
            } else {
                selectItem(position);
            }
        }
        ignoreNextSelection = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        clearSelection();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setListenerLogin(LoginSelectionListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Matches labels case-insensitively and applies every match, so with duplicate labels the last
     * match wins. Only the plain spinner's selection is moved, with the same row offset of one in
     * ValueOption mode.
     */
    public void setSelection(String value) {
        int position = 0;
        if (items.size() > 0) {
            for (ValueOption item : items) {
                if (item.getLabel().equalsIgnoreCase(value)) {
                    textSpinner.setSelection(position + 1);
                    selectItem(position);
                }
                position++;
            }
        } else {
            for (SpinnerItem item : spinnerOptions) {
                if (item.getLabel().equalsIgnoreCase(value)) {
                    textSpinner.setSelection(position);
                    selectItem(position);
                }
                position++;
            }
        }
    }
}
