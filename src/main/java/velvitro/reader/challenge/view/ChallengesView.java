/*
 * Presenter callbacks for a challenge list screen: empty, error and loading states, reloads, added
 * or updated challenges, and finished loads.
 */
package velvitro.reader.challenge.view;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengesView {
    void hideEmptyState();

    void showErrorMessage();

    void onChallengeAdded(Challenge newChallenge);

    void showEmptyState();

    void hideLoading();

    void showLoading();

    void reloadChallenges();

    void onChallengeUpdated(Challenge updatedChallenge);

    void onDataLoaded();
}
