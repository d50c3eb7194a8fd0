/*
 * Declares the callbacks a challenge-list screen implements so a presenter can show challenge
 * lists, history, active items, an empty state, loading and a detail.
 */
package velvitro.reader.challenge.view;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeListView {
    void showChallenges(List<Challenge> challenges);

    void showHistory(List<Challenge> challenges);

    void hideLoading();

    void showLoading();

    void showActiveChallenges(List<Challenge> challenges);

    void showNoChallenges();

    void showChallengeDetail(Challenge challenge);
}
