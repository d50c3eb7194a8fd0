/*
 * Binds one filter option row: a label with a count shown through TextViewWithValue, and a
 * checkbox the adapter can check or hide.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.label_value)
    TextViewWithValue textViewWithValue;

    @BindView(R.id.checkBox_filter)
    CheckBox checkBox;

    public SearchResultsFilterItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * GONE removes the checkbox from the layout, so the label can take its space.
     */
    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    public void setLabel(String label) {
        // This match is exact and case-sensitive. "simultaneousUse" gets the localized string, but
        // "SimultaneousUse" is shown unchanged.
        if(label.equals("simultaneousUse")) {
            textViewWithValue.setLabel(App.getStringRes( R.string.REUSABLE_KEY_SIMULTANEOUS_USE ));
        } else {
            textViewWithValue.setLabel(label);
        }
    }

    public void setValue(int value) {
        textViewWithValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
