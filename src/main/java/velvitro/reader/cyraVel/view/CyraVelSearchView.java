package velvitro.reader.cyraVel.view;

import app.search.model.RecordItem;
import app.search.ui.FilterItemsAdapter;

/**
 * Screen that searches titles to suggest for purchase (driven by cyravel.presenter.CyraVelPresenter);
 * its filter drawer (AddCyraVelFilterViewFragment) reads the title from it.
 */
public interface CyraVelSearchView {

    void onCountChanged(int count);

    void onResultsChanged();

    void onLoadingChanged(boolean loading);

    void showMessage(String message);

    void openBookInfo(RecordItem item);

    void onCloseRequested();

    String getTitle();

    interface FilterSelectionListener {
        void onFilterSelected(String title, FilterItemsAdapter adapter);
    }
}
