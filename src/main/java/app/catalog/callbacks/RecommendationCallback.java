/*
 * Passes a list of recommended RecordItem results from an RxJava 1 Single to the ActionListener,
 * together with the recommendation type fixed when the callback was built. One callback therefore
 * serves one request of one type. Failures are reported as an action failure of the CAROUSEL kind.
 */
package app.catalog.callbacks;

import java.util.List;

import velvitro.reader.record.model.network.request.RecordRecommendationType;
import velvitro.reader.record.model.network.response.RecordItem;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Recommendations shown on the record page (also viewed, also bought, for the patron). */
public class RecommendationCallback extends SingleSubscriber<List<RecordItem>> {

    private final ActionListener listener;
    /**
     * Kept so showRecommendations can tell which recommendation list the result belongs to when
     * several requests run at once.
     */
    private final RecordRecommendationType type;

    public RecommendationCallback(ActionListener listener, RecordRecommendationType type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onSuccess(List<RecordItem> result) {
        listener.showRecommendations(result, type);
    }

    @Override
    public void onError(Throwable error) {
        // The type is not passed on a failure, so the listener cannot tell which recommendation
        // request failed.
        listener.onActionFailed(error.getLocalizedMessage(), ActionKind.CAROUSEL);
    }
}
