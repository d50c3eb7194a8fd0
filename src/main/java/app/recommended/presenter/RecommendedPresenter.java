package app.recommended.presenter;

import java.util.ArrayList;
import java.util.List;

import app.recommended.store.RecommendedCallback;
import app.recommended.store.db.RecommendedDao;
import app.recommended.store.db.RecommendedItem;
import velvitro.reader.base.view.App;
import velvitro.reader.recommended.model.network.RecommendedRepository;
import velvitro.reader.recommended.view.RecommendedView;
import velvitro.reader.utils.AppPreferences;

/**
 * "Recommended for you": loads the patron's recommendations (kept in the Room table Recommended),
 * borrows the accepted ones and hides the rejected ones (with undo).
 */
public class RecommendedPresenter implements RecommendedCallback {

    private final RecommendedView view;
    private final RecommendedRepository repository;
    private final RecommendedDao recommendedDao;
    private List<RecommendedItem> items = new ArrayList<>();

    public RecommendedPresenter(RecommendedView view) {
        this.view = view;
        this.repository = new RecommendedRepository();
        this.recommendedDao = App.getDatabase().recommendedDao();
    }

    private void loadRecommended() {
        if (!AppPreferences.getInstance().isConfigurationAccessGranted()) {
            view.showNotAvailable();
            return;
        }
        view.setLoading(true);
        repository.loadRecommended(this);
    }

    private void showItems() {
        items = recommendedDao.getNotDeleted();
        if (items.isEmpty()) {
            view.showEmptyView();
        } else {
            view.showList();
        }
    }

    /** The screen has been created: loads the recommendations. */
    public void updateAutoSync() {
        loadRecommended();
    }

    /** The screen is shown again: reloads the recommendations. */
    public void resetAutoSync() {
        loadRecommended();
    }

    /** The tutorial has been left from its last page. */
    public void onRefreshRequested() {
        view.showTutorial(false);
        loadRecommended();
    }

    /** The tutorial has been closed. */
    public void onSyncRequested() {
        view.showTutorial(false);
        showItems();
    }

    public int getCount() {
        return items.size();
    }

    public RecommendedItem getItem(int position) {
        return items.get(position);
    }

    /** Accepts a recommendation: borrows the title. */
    public void syncItem(RecommendedItem item) {
        view.setLoading(true);
        repository.checkout(item, this);
    }

    /** Rejects a recommendation: hides it, with an undo option. */
    public void onItemClicked(RecommendedItem item) {
        item.setDeleted(true);
        recommendedDao.update(item);
        showItems();
        view.showCheckoutRemovedMessage(item, this::restoreItem);
    }

    private void restoreItem(RecommendedItem item) {
        item.setDeleted(false);
        recommendedDao.update(item);
        showItems();
    }

    @Override
    public void onLoaded() {
        view.setLoading(false);
        showItems();
    }

    @Override
    public void showEmpty() {
        view.setLoading(false);
        view.showEmptyView();
    }

    @Override
    public void showError(String message) {
        view.setLoading(false);
        view.showError(message);
    }

    @Override
    public void onItemRemoved(RecommendedItem recommendedItem) {
        recommendedDao.delete(recommendedItem);
        view.setLoading(false);
        showItems();
        view.showCheckoutAddedMessage();
    }
}
