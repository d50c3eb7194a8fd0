/*
 * Presents the patron's active challenges. loadChallenges asks ChallengeRepository for them with
 * this presenter as the ChallengesCallback, setChallenges stores the list and pushes it into the
 * adapter, and the adapter's remove listener routes clicks back here. removeChallenge and
 * allFinished read the stored list, so setChallenges must have run before them.
 */
package app.modules.challenge.presenter;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;
import velvitro.reader.challenge.view.ChallengesView;
import velvitro.reader.utils.AppPreferences;

import app.modules.challenge.model.ChallengeRepository;
import app.modules.challenge.model.ChallengesCallback;
import app.modules.challenge.model.DeleteCallback;

public class ManagerChallengesPresenter implements ChallengesListPresenter, ChallengesRecyclerAdapter.RemoveListener, ChallengesCallback {

    private final ChallengeRepository repository = new ChallengeRepository();
    private final ChallengesView view;
    private ChallengesRecyclerAdapter adapter;
    private List<Challenge> challenges;

    public ManagerChallengesPresenter(ChallengesView view) {
        this.view = view;
    }

    @Override
    public void onRemoveClick(Challenge challenge) {
        // Admin-created challenges go to view.onDataLoaded, and all others go to
        // view.onChallengeAdded.
        if (challenge.isCreatedByAdmin()) {
            view.onDataLoaded();
        } else {
            view.onChallengeAdded(challenge);
        }
    }

    @Override
    public boolean allFinished() {
        // True only when every challenge is admin-created; an empty list also yields true.
        for (Challenge challenge1 : challenges) {
            if (!challenge1.isCreatedByAdmin()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void setChallenges(List<Challenge> challenges) {
        view.hideLoading();
        this.challenges = challenges;
        adapter.replaceChallenges(challenges);
        if (challenges.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
        }
        view.reloadChallenges();
    }

    @Override
    public void deleteChallenge(Challenge challenge) {
        // Deletion is sent under getLastUserId, while loadChallenges uses getUserId. Success only
        // notifies the view and does not change the local list.
        repository.deleteChallenge(AppPreferences.getInstance().getLastUserId(), challenge.getChallengeId(), new DeleteCallback() {
            @Override
            public void onSuccess() {
                view.onChallengeUpdated(challenge);
            }

            @Override
            public void onError() {
                view.showErrorMessage();
            }
        });
    }

    @Override
    public void removeChallenge(Challenge challenge) {
        // Removal is local only: both the list and the adapter are trimmed, and the empty state
        // follows the remaining count, with no network call.
        challenges.remove(challenge);
        adapter.removeChallenge(challenge);
        if (challenges.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
        }
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public ChallengesRecyclerAdapter createAdapter(int type) {
        // The adapter is built once; later calls return it unchanged, whatever type is passed.
        if (adapter == null) {
            adapter = new ChallengesRecyclerAdapter(type);
            adapter.setRemoveListener(this);
        }
        return adapter;
    }

    @Override
    public void loadChallenges() {
        view.showLoading();
        repository.loadChallenge(AppPreferences.getInstance().getUserId(), this);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showEmptyState();
        view.showErrorMessage();
    }
}
