/*
 * Handles the result of a hold request from an RxJava 1 Single. A success does nothing here, and a
 * failure is passed to the ActionListener as a CHECKOUT_HOLD action failure carrying the error's
 * localized message.
 */
package app.catalog.callbacks;

import velvitro.reader.holds.model.network.dto.HoldItem;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Result of placing a hold. */
public class HoldCallback extends SingleSubscriber<HoldItem> {

    private final ActionListener listener;

    public HoldCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HoldItem result) {
        // success already reported to the listener (placeHold doOnSuccess)
    }

    @Override
    public void onError(Throwable error) {
        // The message can be null when the error was created without one.
        listener.onActionFailed(error.getLocalizedMessage(), ActionKind.CHECKOUT_HOLD);
    }
}
