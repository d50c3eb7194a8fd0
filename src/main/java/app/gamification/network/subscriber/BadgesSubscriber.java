/*
 * Adapts an RxJava Single of badges to BadgesCallback. Success passes the list on unchanged.
 * Failure passes only the throwable's localized message, which can be null.
 */
package app.gamification.network.subscriber;

import java.util.List;

import app.gamification.network.BadgesCallback;
import rx.SingleSubscriber;
import velvitro.reader.gamification.model.network.dto.Badge;

public class BadgesSubscriber extends SingleSubscriber<List<Badge>> {
    private final BadgesCallback callback;

    public BadgesSubscriber(BadgesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<Badge> badges) {
        callback.onBadges(badges);
    }
}
