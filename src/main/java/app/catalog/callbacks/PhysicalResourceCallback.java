/*
 * Passes a RecordPhysicalInfo result from an RxJava 1 Single to the ActionListener through
 * onHoldStatus. On failure it calls the same method with null, so the listener must read null as
 * "no data".
 */
package app.catalog.callbacks;

import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Print copies information of a record. */
public class PhysicalResourceCallback extends SingleSubscriber<RecordPhysicalInfo> {

    private final ActionListener listener;

    public PhysicalResourceCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RecordPhysicalInfo result) {
        listener.onHoldStatus(result);
    }

    @Override
    public void onError(Throwable error) {
        // No error details are kept; null is the only sign of failure the listener gets.
        listener.onHoldStatus(null);
    }
}
