package reactive;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Single subscriber of the api calls: a failure reaches {@link #onFailure(Throwable)}.
 */
public abstract class ApiObserver<T> extends SingleSubscriber<T> {

    @Override
    public void onError(Throwable error) {
        onFailure(error);
    }

    public void onFailure(Throwable error) {
        Timber.e(error);
    }
}
