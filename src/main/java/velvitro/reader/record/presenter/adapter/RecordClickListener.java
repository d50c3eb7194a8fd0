package velvitro.reader.record.presenter.adapter;

import velvitro.reader.record.model.network.response.RecordItem;

/** A record of a record-page carousel was tapped (implemented by app.feature.record.presenter.RecordPresenter). */
public interface RecordClickListener {

    void onRecommendationSelected(RecordItem recordItem);
}
