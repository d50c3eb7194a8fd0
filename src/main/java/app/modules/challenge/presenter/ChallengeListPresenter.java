/*
 * Drives a paginated challenge-history list: it holds the page cursor and the query map sent to
 * ChallengeRepository.loadPaginated, and it receives the results as the PaginatedCallback. The
 * adapter's range listener pulls further pages. Filter changes set or clear the personal query
 * parameter and restart from page one, and each response either replaces or extends the adapter's
 * contents. createAdapter must run before any response or filter change arrives, because those
 * paths use the adapter directly.
 */
package app.modules.challenge.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.ChallengesHistoryView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import app.modules.challenge.model.ChallengeRepository;
import app.modules.challenge.model.PaginatedCallback;
import app.modules.challenge.model.filter.ChallengeFilterType;

public class ChallengeListPresenter implements FieldChangeListener, PaginatedCallback, ChallengesRecyclerAdapter.RangeListener {

    private final ChallengeRepository repository = new ChallengeRepository();
    private final ChallengesHistoryView view;
    private ChallengesRecyclerAdapter adapter;
    private int currentPage = 1;
    /**
     * Zero until the first response arrives, so onRangeMoved cannot load another page before then.
     */
    private int totalPages = 0;
    /**
     * One map is reused for every request. page and pageSize are rewritten on each load, and
     * personal stays until a filter change or reset removes it.
     */
    private final HashMap<String, String> queryParams;

    public ChallengeListPresenter(ChallengesHistoryView view) {
        this.view = view;
        queryParams = new HashMap<>();
        queryParams.put("page", String.valueOf(currentPage));
        queryParams.put("pageSize", String.valueOf(PaginationRecyclerView.PAGE_SIZE));
    }

    private void resetPage() {
        currentPage = 1;
        queryParams.remove("personal");
    }

    @Override
    public void onRangeMoved(int start, int finish) {
        // Example: with totalPages 3 and currentPage 2, the cursor moves to 3 and that page loads;
        // at 3 nothing happens.
        if (currentPage < totalPages) {
            currentPage++;
            loadPage();
        }
    }

    @Override
    public void onChallengesLoaded(List<Challenge> challenges, int currentPage, int totalPages, int totalItems, int type) {
        view.hideLoading();
        this.totalPages = totalPages;
        // The choice uses this presenter's own page cursor, not the currentPage argument. Page one
        // replaces the list and updates the empty state; later pages are appended.
        if (this.currentPage > 1) {
            adapter.addChallenges(challenges);
        } else {
            adapter.replaceChallenges(challenges);
            view.reloadChallenges();
            if (challenges.isEmpty()) {
                view.showEmptyState();
            } else {
                view.hideEmptyState();
            }
        }
    }

    @Override
    public void onFilterChanged(HashMap<ChallengeFilterType, Boolean> filters) {
        // filters must hold both OWN and MANAGER, since a missing key unboxes null and throws.
        boolean own = filters.get(ChallengeFilterType.OWN);
        boolean manager = filters.get(ChallengeFilterType.MANAGER);
        if (own && manager) {
            resetPage();
            loadPage();
        } else if (!own && !manager) {
            adapter.replaceChallenges(new ArrayList<>());
            view.reloadChallenges();
            view.showEmptyState();
            queryParams.remove("personal");
        } else if (own) {
            currentPage = 1;
            queryParams.put("personal", "true");
            loadPage();
        } else {
            currentPage = 1;
            queryParams.put("personal", "false");
            loadPage();
        }
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public ChallengesRecyclerAdapter createAdapter(int type) {
        if (adapter == null) {
            adapter = new ChallengesRecyclerAdapter(type);
            adapter.setRangeListener(this);
        }
        return adapter;
    }

    @Override
    public void loadPage() {
        if (currentPage == 1) {
            view.showLoading();
        }
        queryParams.put("page", String.valueOf(currentPage));
        queryParams.put("pageSize", String.valueOf(PaginationRecyclerView.PAGE_SIZE));
        repository.loadPaginated(AppPreferences.getInstance().getUserId(), queryParams, this);
    }

    @Override
    public void reload() {
        currentPage = 1;
        loadPage();
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showEmptyState();
        view.showErrorMessage();
    }
}
