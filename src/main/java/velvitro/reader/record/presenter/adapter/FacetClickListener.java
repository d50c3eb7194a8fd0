package velvitro.reader.record.presenter.adapter;

/** A subject/facet of the record page was tapped: search by value in that facet (implemented by app.feature.record.presenter.RecordPresenter). */
public interface FacetClickListener {

    void onSearch(String value, String facetKey);
}
