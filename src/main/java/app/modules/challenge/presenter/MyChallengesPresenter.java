/*
 * Feeds a challenge list view from ChallengeRepository along two paths: loadChallenges fetches
 * active challenges with this presenter as the ChallengesCallback, and loadPage fetches paginated
 * history through an inline PaginatedCallback. The shared state is the page cursor, the totalPages
 * reported by the last response, the query map reused by every request, and an ownership map that
 * records which filters are selected. applyFilters updates that map and the personal query
 * parameter before reloading from page one, and loadNextPage advances the cursor.
 */
package app.modules.challenge.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeListView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import app.modules.challenge.model.ChallengeRepository;
import app.modules.challenge.model.ChallengesCallback;
import app.modules.challenge.model.DeleteCallback;
import app.modules.challenge.model.PaginatedCallback;
import app.modules.challenge.model.filter.ChallengeFilterType;

public class MyChallengesPresenter implements ChallengesPresenter, ChallengesCallback {

    ChallengeRepository repository = new ChallengeRepository();
    private List<Challenge> challenges;
    private final ChallengeListView view;
    /**
     * Records the OWN and MANAGER selection that isFilterSelected reads back; the constructor's
     * call to resetFilters fills both keys.
     */
    private final HashMap<ChallengeFilterType, Boolean> ownershipFilter = new HashMap<>();
    private int page = 1;
    /**
     * Starts at 1, so loadNextPage cannot fetch page 2 until a response reports more pages.
     */
    private int totalPages = 1;
    private final HashMap<String, String> queryParams = new HashMap<>();

    public MyChallengesPresenter(ChallengeListView view) {
        this.view = view;
        queryParams.put("page", String.valueOf(page));
        queryParams.put("pageSize", String.valueOf(PaginationRecyclerView.PAGE_SIZE));
        resetFilters();
    }

    @Override
    public boolean allFinished() {
        // True only when every stored challenge is admin-created, and also for an empty list.
        // setChallenges must have run first.
        for (Challenge challenge1 : challenges) {
            if (!challenge1.isCreatedByAdmin()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setChallenges(List<Challenge> challenges) {
        this.challenges = challenges;
        view.showActiveChallenges(challenges);
    }

    @Override
    public void deleteChallenge(Challenge challenge) {
        repository.deleteChallenge(AppPreferences.getInstance().getUserId(), challenge.getChallengeId(), new DeleteCallback() {
            @Override
            public void onSuccess() {
                view.showChallengeDetail(challenge);
            }

            @Override
            public void onError() {
                view.showNoChallenges();
            }
        });
    }

    @Override
    public void applyFilters(HashMap<ChallengeFilterType, Boolean> filters) {
        // filters must contain both OWN and MANAGER, since a missing key unboxes null and throws.
        boolean own = filters.get(ChallengeFilterType.OWN);
        boolean manager = filters.get(ChallengeFilterType.MANAGER);
        if (own && manager) {
            resetFilters();
            loadPage();
        } else if (!own && !manager) {
            ownershipFilter.put(ChallengeFilterType.OWN, false);
            ownershipFilter.put(ChallengeFilterType.MANAGER, false);
            page = 1;
            // With neither filter chosen, the view gets an empty history and no request is made.
            view.showHistory(new ArrayList<>());
        } else if (own) {
            ownershipFilter.put(ChallengeFilterType.OWN, true);
            ownershipFilter.put(ChallengeFilterType.MANAGER, false);
            page = 1;
            queryParams.put("personal", "true");
            loadPage();
        } else {
            ownershipFilter.put(ChallengeFilterType.OWN, false);
            ownershipFilter.put(ChallengeFilterType.MANAGER, true);
            page = 1;
            queryParams.put("personal", "false");
            loadPage();
        }
    }

    @Override
    public void loadPage() {
        if (page == 1) {
            view.showLoading();
        }
        queryParams.put("page", String.valueOf(page));
        queryParams.put("pageSize", String.valueOf(PaginationRecyclerView.PAGE_SIZE));
        repository.loadPaginated(AppPreferences.getInstance().getUserId(), queryParams, new PaginatedCallback() {
            @Override
            public void onChallengesLoaded(List<Challenge> challenges, int currentPage, int totalPages, int totalItems, int type) {
                MyChallengesPresenter.this.totalPages = totalPages;
                // A type of 1 sends the results to the history display, and any other value sends
                // them to the challenge display. The response's currentPage is not used.
                if (type == 1) {
                    view.showHistory(challenges);
                } else {
                    view.showChallenges(challenges);
                }
                view.hideLoading();

            }

            @Override
            public void onError() {
                view.hideLoading();
                view.showNoChallenges();
            }
        });
    }


    @Override
    public boolean isFilterSelected(ChallengeFilterType filter) {
        // Returns the recorded selection for the filter, or false while the map is empty.
        return !ownershipFilter.isEmpty() ? ownershipFilter.get(filter) : false;
    }

    @Override
    public void resetFilters() {
        page = 1;
        ownershipFilter.put(ChallengeFilterType.OWN, true);
        ownershipFilter.put(ChallengeFilterType.MANAGER, true);
        queryParams.remove("personal");
    }

    @Override
    public void loadNextPage() {
        // The cursor is advanced before the check, so it keeps rising after the last page. For
        // example, with totalPages 2 and page 2, page becomes 3 and nothing loads.
        page++;
        if (page <= totalPages)
            loadPage();
    }

    @Override
    public void removeChallenge(String challengeId) {
        // The break ends the loop right after the removal, so iteration never continues over the
        // changed list. Only the first match is removed, and the view is not told.
        for (Challenge challenge : challenges) {
            if (challenge.getChallengeId().equals(challengeId)) {
                challenges.remove(challenge);
                break;
            }
        }
    }


    @Override
    public void loadChallenges() {
        repository.loadChallenge(AppPreferences.getInstance().getUserId(), this);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showNoChallenges();
    }
}
