/*
 * Binds the result-list row that offers an ok button and a cancel button, and lets the adapter
 * attach a click listener to each.
 */
package velvitro.reader.search.presenter.adapter.model;

import es.velvitro.vodafone.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SearchResultItemAddSuggestViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.add_suggest_button_ok)
    AppCompatButton buttonOk;

    @BindView(R.id.add_suggest_button_no)
    AppCompatButton buttonCancel;

    @BindView(R.id.add_suggest_title)
    View title;

    public SearchResultItemAddSuggestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setCancelListener(View.OnClickListener listener) {
        buttonCancel.setOnClickListener(listener);
    }

    /**
     * The analytics event is logged each time a listener is attached, such as on every bind, not
     * when the ok button is pressed.
     */
    public void setOkListener(View.OnClickListener listener) {
        AnalyticsHelper.getInstance().logEvent("EVENT_SUGGEST_FROM_RESULTS");
        buttonOk.setOnClickListener(listener);
    }
}
