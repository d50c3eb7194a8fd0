/*
 * The constructor binds the row's views by id. setFormat should run before setValue, because the
 * label takes the display name of the stored format and uses the given value only while no format
 * has been set. The count and the checked state are set independently.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.format.BookFormat;

import velvitro.reader.utils.widgets.TextViewWithValue;

/**
 * Row of the format filter in the search results: format icon, format name, number of results and check box.
 */
public class SearchResultsFilterFormatsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ic_format_book)
    AppCompatImageView icFormat;

    @BindView(R.id.ic_format_text)
    TextViewWithValue icTextValue;

    @BindView(R.id.checkBox_filter)
    CheckBox checkBox;

    /**
     * Once set, the field stays set when the holder is reused, and setValue prefers it to its own
     * argument.
     */
    private BookFormat format;

    public SearchResultsFilterFormatsItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setFormat(BookFormat format) {
        this.format = format;
        // The icon and its content description both come from the format, so a screen reader
        // announces the same name as the label.
        icFormat.setImageResource(format.getIconResId());
        icFormat.setContentDescription(format.getDisplayName());
    }

    public void setValue(String value) {
        icTextValue.setLabel(format != null ? format.getDisplayName() : value);
    }

    /**
     * The count goes into the same widget as the label, which shows both together.
     */
    public void setCount(int count) {
        icTextValue.setValue(count);
    }

    /**
     * GONE also frees the check box's space in the row.
     */
    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
