/*
 * Shows one titled row that holds a nested horizontal RecyclerView of records. Each holder builds
 * its own RecordCarouselAdapter once, in the constructor. Later setRecords calls only hand that
 * adapter a new list.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.feature.record.presenter.RecordPresenter;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordItem;
import velvitro.reader.record.presenter.adapter.RecordCarouselAdapter;
import velvitro.reader.record.presenter.adapter.RecordClickListener;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class TypeCarouselRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;
    @BindView(R.id.rvCarousel)
    RecyclerView rvCarousel;
    @BindView(R.id.navigate_to_header)
    View navigateToView;

    @BindString(R.string.STRING_NAVIGATE_TO_LABEL)
    String strNavigateTo;

    private RecordCarouselAdapter carouselAdapter;

    public TypeCarouselRowViewHolder(View view, RecordClickListener recordListener) {
        super(view);
        ButterKnife.bind(this, view);
        // Precondition: the listener must be a RecordPresenter, or this cast throws
        // ClassCastException.
        carouselAdapter = new RecordCarouselAdapter((RecordPresenter) recordListener);
        rvCarousel.setLayoutManager(new HorizontalLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        rvCarousel.setAdapter(carouselAdapter);
        // The navigate-to header starts hidden, and nothing in this class shows it again.
        navigateToView.setVisibility(View.GONE);
    }

    public void setRecords(List<RecordItem> records) {
        carouselAdapter.setRecords(records);
    }

    public void setTitle(String title) {
        recordTitle.setText(title);
    }
}
