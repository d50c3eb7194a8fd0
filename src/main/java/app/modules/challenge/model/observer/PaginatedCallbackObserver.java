/*
 * Unpacks a ChallengesPage into the separate arguments of PaginatedCallback: items, page, numPages
 * and itemsTotal. The type argument is always TYPE_HISTORY, which is 1. Failures reach onError
 * without the throwable or its message.
 */
package app.modules.challenge.model.observer;

import app.modules.challenge.model.PaginatedCallback;
import rx.SingleSubscriber;
import velvitro.reader.challenge.model.network.response.ChallengesPage;

public class PaginatedCallbackObserver extends SingleSubscriber<ChallengesPage> {

    /** Type of the pages it delivers: the challenge history. */
    public static final int TYPE_HISTORY = 1;

    private final PaginatedCallback callback;

    public PaginatedCallbackObserver(PaginatedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ChallengesPage page) {
        callback.onChallengesLoaded(page.getItems(), page.getPage(), page.getNumPages(), page.getItemsTotal(),
                TYPE_HISTORY);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError();
    }
}
