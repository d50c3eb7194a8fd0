/*
 * Adapts a Single of challenges to ChallengeCallback. The list is passed on as received. Any
 * failure becomes a bare onError, so both the throwable and its message are dropped.
 */
package app.modules.challenge.model.observer;

import java.util.List;

import app.modules.challenge.model.ChallengeCallback;
import rx.SingleSubscriber;
import velvitro.reader.challenge.model.network.response.Challenge;

public class ChallengeCallbackObserver extends SingleSubscriber<List<Challenge>> {

    private final ChallengeCallback callback;

    public ChallengeCallbackObserver(ChallengeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Challenge> challenges) {
        callback.onSuccess(challenges);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError();
    }
}
