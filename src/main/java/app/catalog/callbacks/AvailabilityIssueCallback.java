/*
 * Passes one Availability result from an RxJava 1 Single to the ActionListener through
 * onDetailsLoaded with a false flag. Failures go to onActionFailed with the error's localized
 * message and the CHECKOUT_HOLD action kind.
 */
package app.catalog.callbacks;

import velvitro.reader.record.model.network.response.Availability;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Availability of one issue (magazines, newspapers). */
public class AvailabilityIssueCallback extends SingleSubscriber<Availability> {

    private final ActionListener listener;

    public AvailabilityIssueCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Availability result) {
        listener.onDetailsLoaded(result, false);
    }

    @Override
    public void onError(Throwable error) {
        // Throwable.getLocalizedMessage can be null, so the listener may receive a null message.
        listener.onActionFailed(error.getLocalizedMessage(), ActionKind.CHECKOUT_HOLD);
    }
}
