package app.modules.challenge.presenter;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.widgets.FloatingMenuFilterChallenge;

/**
 * Presenter of the challenges dashboard (active challenges and history on one screen); it also receives the
 * ownership filters of the filter menu.
 */
public interface ChallengesPresenter extends FloatingMenuFilterChallenge.FilterListener {

    boolean allFinished();

    void deleteChallenge(Challenge challenge);

    void loadPage();

    void resetFilters();

    void loadNextPage();

    void removeChallenge(String challengeId);

    void loadChallenges();
}
