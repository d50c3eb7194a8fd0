/*
 * Adapts a Single ranking to RankingCallback. Success passes the ranking on unchanged. Failure
 * passes only the throwable's localized message, which can be null.
 */
package app.gamification.network.subscriber;

import app.gamification.network.RankingCallback;
import rx.SingleSubscriber;
import velvitro.reader.gamification.model.network.dto.Ranking;

public class RankingSubscriber extends SingleSubscriber<Ranking> {
    private final RankingCallback callback;

    public RankingSubscriber(RankingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Ranking ranking) {
        callback.onSuccess(ranking);
    }
}
