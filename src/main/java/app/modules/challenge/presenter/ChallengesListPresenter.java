/*
 * Operations on the challenge list: loading, refreshing, deleting or removing a challenge,
 * checking whether all are finished, and building an adapter for an int type.
 */
package app.modules.challenge.presenter;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;

/**
 * Presenter of the active challenges list.
 */
public interface ChallengesListPresenter {

    boolean allFinished();

    void deleteChallenge(Challenge challenge);

    void removeChallenge(Challenge challenge);

    void refresh();

    ChallengesRecyclerAdapter createAdapter(int type);

    void loadChallenges();
}
