package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SearchResultItemAddSuggestViewHolder extends RecyclerView.ViewHolder {

    @BindView
    AppCompatButton buttonOk;

    @BindView
    AppCompatButton buttonCancel;

    @BindView
    View title;

    public SearchResultItemAddSuggestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setCancelListener(View.OnClickListener listener) {
        buttonCancel.setOnClickListener(listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        AnalyticsHelper.getInstance().logEvent("EVENT_SUGGEST_FROM_RESULTS");
        buttonOk.setOnClickListener(listener);
    }
}
