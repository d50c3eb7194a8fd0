/*
 * Shows a titled spinner whose list is the caller's items behind a leading placeholder entry, so
 * spinner positions run one ahead of the caller's indexes. setSelectorItems must run before the
 * selection methods, since items and adapter are null until then.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnItemSelected;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ColorSpinnerAdapter;

import org.apache.commons.lang3.ArrayUtils;

public class SelectorWithTitle extends ConstraintLayout {

    @BindView(R.id.selector_title) TextView selectorTitle;
    @BindView(R.id.selector) AppCompatSpinner selector;
    @BindString(R.string.REUSABLE_KEY_SELECT) String defaultItem;

    private ColorSpinnerAdapter adapter;
    private String[] items;
    private int selectedIndex;

    public String getSelectionItem() {
        // Position 0 is the placeholder, so it and the -1 stored for an out-of-range index both
        // give null.
        return selectedIndex > 0 ? items[selectedIndex] : null;
    }

    public int getSelectionItemIndex() {
        // Reads the adapter rather than selectedIndex; the placeholder at position 0 comes back as
        // -1.
        return adapter.getSelectedPosition() - 1;
    }


    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if (selector != null) selector.setEnabled(enabled);
    }


    public void setListener(final SelectionListener listener) {
        // This replaces the listener installed by the view binding, so spinnerItemSelected is
        // called here to keep selectedIndex and the adapter highlight up to date.
        this.selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View itemView, final int position, long id) {
                // item ids include the leading default entry
                spinnerItemSelected(selector, position);
                listener.onIndexSelected((int) id -1);
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) { }
        });
    }

    public void setSelectionItemIndex(final int index) {
        // Example with items {"A","B"}: the padded array is {placeholder,"A","B"}; index 0 selects
        // position 1 ("A"), index -1 selects position 0, and selectedIndex becomes -1 once index+1
        // reaches the array length.
        this.selectedIndex = index + 1 < items.length ? index + 1 : -1;
        this.adapter.setSelectedPosition(index < 0 ? 0 : index +1);
        this.selector.setSelection(adapter.getSelectedPosition());
    }

    public void setSelectorItems(final String[] items) {
        this.items = ArrayUtils.addAll(new String[]{defaultItem}, items);
        adapter = new ColorSpinnerAdapter(getContext(), R.layout.spinner_view_text_item_with_padding, this.items);
        selector.setAdapter(adapter);
    }

    public void setTitle(final String title) {
        if (this.selectorTitle != null) this.selectorTitle.setText(title);
    }

    @OnItemSelected
    public void spinnerItemSelected(final Spinner spinner, final int position) {
        this.selectedIndex = position;
        this.adapter.setSelectedPosition(position < 0 ? 0 : position);
    }

    protected SelectorWithTitle() {
        super(null);
    }


    public interface SelectionListener {
        void onIndexSelected(final int index);
    }

}
