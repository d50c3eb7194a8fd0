/*
 * Replaces the spinner's drop-down with a searchable dialog. A tap copies the adapter's items into
 * strings and shows them in a list under a single-line search field, and the list narrows as text
 * is typed. Choosing a row maps its text back to an index in the full copy and sets that as the
 * spinner's selection. The title and the button text are read only when a tap builds the dialog,
 * so they must be set before the tap. With neither set, the dialog has no title and no button.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.AppUtils;

/**
 * Spinner for long lists of options: instead of the drop down it opens a dialog with the given title,
 * a search field that filters the options and a button (the given positive button text) to close it.
 */
public class CustomSearchableSpinner extends AppCompatSpinner {

    /**
     * Both fields are read on each tap, when the dialog is built; null leaves out the title or the
     * button.
     */
    private String title;
    private String positiveButton;

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // Without an adapter there is nothing to list, so the ordinary spinner behaviour runs
        // instead of the dialog.
        if (adapter == null) {
            return super.performClick();
        }
        showSearchDialog(adapter);
        return true;
    }

    private void showSearchDialog(SpinnerAdapter adapter) {
        Context context = getContext();
        List<String> options = new ArrayList<>();
        // Null items become empty strings so every row has text to show and filter; other items
        // are shown by their toString.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            options.add(item == null ? "" : item.toString());
        }
        // The filter adapter gets a separate copy, so options keeps the full list in adapter order
        // for the index lookup when a row is clicked.
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(options));

        AppCompatEditText searchField = new AppCompatEditText(context);
        searchField.setSingleLine(true);
        ListView listView = new ListView(context);
        listView.setAdapter(filterAdapter);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dpToPixels(16);
        // The dialog content gets 16 dp padding at the sides, half that on top and none at the
        // bottom.
        content.setPadding(padding, padding / 2, padding, 0);
        content.addView(searchField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter runs asynchronously and matches items whose text, or any
                // word in it, starts with the typed prefix, ignoring case.
                filterAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // the position in the filtered list is mapped back to the option of the spinner
            int selected = options.indexOf(filterAdapter.getItem(position));
            // indexOf returns the first equal string, so with two options labelled "A" the first
            // is selected; -1 leaves the selection unchanged.
            if (selected >= 0) {
                setSelection(selected);
            }
            // The dialog closes after any row click, even one that matched no option.
            dialog.dismiss();
        });
        dialog.show();
    }
}
