/*
 * Shows one filter value's text in the horizontal values list.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.velvitro.vodafone.R;

class SearchFilterListItemValueViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.search_filter_value_item_label)
    AppCompatTextView mValueLabel;

    SearchFilterListItemValueViewHolder(View itemView) {
        super(itemView);
        // The label is looked up directly here, and ButterKnife.bind is not called.
        mValueLabel = itemView.findViewById(R.id.search_filter_value_item_label);
    }

    private void applyValueText(String valueText) {
        mValueLabel.setText(valueText);
    }

    void setValue(String value) {
        // The text is posted to the label's message queue, so it is set after the current bind
        // pass returns and not at once.
        mValueLabel.post(() -> this.applyValueText(value));
    }
}
