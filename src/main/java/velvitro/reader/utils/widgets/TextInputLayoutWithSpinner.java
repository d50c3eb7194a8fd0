/*
 * A form field that shows a spinner's chosen string in a text input. The list comes either from an
 * ArrayAdapter built over the items list or from a caller-supplied SpinnerAdapter whose entries
 * are copied into items as strings. Spinner callbacks treat row 0 as "no choice" and clear the
 * field. Any other row writes the matching items entry into the text and reports it to the
 * listener. The spinner is disabled when it has at most one row.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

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

public class TextInputLayoutWithSpinner extends ConstraintLayout {

    public interface SpinnerListener {
        void onClear();

        void onOptionSelected(String item, int number);
    }

    /**
     * Skips only the first onItemSelected call, which is the selection reported once the adapter
     * is attached. The flag is never set again.
     */
    private boolean ignoreNextSelection = true;
    private List<String> items = new ArrayList<>();

    @BindView(R.id.text_input_auto)
    TextInputLayout textInputAuto;
    @BindView(R.id.text_input_edit_text)
    AppCompatEditText editInput;
    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;

    private SpinnerAdapter customAdapter = null;

    private SpinnerListener listener;
    private ArrayAdapter<String> adapter;

    public TextInputLayoutWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_textinputlayout_with_spinnner, this, true);
        ButterKnife.bind(this);

        textSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!ignoreNextSelection) {
                    // Unlike the search variant, row numbers here are used directly as item
                    // indexes. Row 0 is the first adapter entry and is treated as a clear, so the
                    // list is expected to start with a placeholder.
                    if (position != 0) {
                        selectItem(position);
                    } else {
                        clearSelection();
                    }

                }
                ignoreNextSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                clearSelection();
            }
        });
    }

    private void updateAdapter() {
        // A single-row list leaves nothing to choose, so the spinner is disabled. With zero or one
        // entry, getCount() > 1 is false.
        if (customAdapter != null) {
            textSpinner.setAdapter(customAdapter);
            textSpinner.setEnabled(customAdapter.getCount() > 1);
        } else {
            adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row, items);
            textSpinner.setAdapter(adapter);
            textSpinner.setEnabled(adapter.getCount() > 1);
        }
    }

    private void clearSelection() {
        editInput.setText("");
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * The text comes from items while the reported label comes from the active adapter, so both
     * must list the same strings in the same order. For a custom adapter, setAdapter keeps them in
     * step.
     */
    public void selectItem(int number) {
        editInput.setText(items.get(number) == null ? "" : items.get(number));
        if (listener != null) {
            listener.onOptionSelected(customAdapter == null ? adapter.getItem(number) : (String) customAdapter.getItem(number), number);
        }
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

    @OnFocusChange
    void onEditTextFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            textSpinner.requestFocus();
        }
    }

    /**
     * Every entry of the custom adapter is cast to String, so an adapter whose items are not
     * strings fails here with a ClassCastException.
     */
    public void setAdapter(SpinnerAdapter customAdapter) {
        this.customAdapter = customAdapter;
        items = new ArrayList<>();
        for (int i = 0; i < this.customAdapter.getCount(); i++) {
            items.add((String) this.customAdapter.getItem(i));
        }
        updateAdapter();
    }

    public void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the spinner and also reports the item directly, because the spinner callback may not
     * fire.
     */
    public void setSelection(int number) {
        textSpinner.setSelection(number);
        selectItem(number);
    }
}
