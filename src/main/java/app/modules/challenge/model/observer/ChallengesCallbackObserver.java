/*
 * Adapts a Single of challenges to ChallengesCallback. The list goes to setChallenges as received.
 * Any failure becomes a bare onError, so both the throwable and its message are dropped.
 */
package app.modules.challenge.model.observer;

import java.util.List;

import app.modules.challenge.model.ChallengesCallback;
import rx.SingleSubscriber;
import velvitro.reader.challenge.model.network.response.Challenge;

public class ChallengesCallbackObserver extends SingleSubscriber<List<Challenge>> {

    private final ChallengesCallback callback;

    public ChallengesCallbackObserver(ChallengesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Challenge> challenges) {
        callback.setChallenges(challenges);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError();
    }
}
