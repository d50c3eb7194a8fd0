/*
 * Handles the result of a cancel-hold request. On success it copies every HoldItem field into a
 * Holds row, inserts it through the holds DAO, then reports CANCEL_HOLD to the listener; on error
 * it reports the failure with the exception's localized message.
 */
package app.catalog.callbacks;

import velvitro.reader_kotlin.data.database.model.Holds;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;
import velvitro.reader.base.view.App;
import velvitro.reader.holds.model.network.dto.HoldItem;

public class CancelHoldObserver extends SingleSubscriber<HoldItem> {
    private final ActionListener listener;

    public CancelHoldObserver(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable ex) {
        // That message can be null when the exception carries none.
        listener.onActionFailed(ex.getLocalizedMessage(), ActionKind.CANCEL_HOLD);
    }

    @Override
    public void onSuccess(HoldItem item) {
        Holds entity = new Holds(item.getId(), item.getRecordId(), item.isAvailable(), item.getStartTime(),
                item.getNotifiedTime(), item.getAvailableUntilTime(), item.getStatus(), item.getIssueDate(),
                item.getTitle(), item.getAuthor(), item.getCoverUrl(), item.getFormatKey(), item.getSpecialFormat(), item.getParentRecordId());
        App.getDatabase().getHoldsDao().insert(entity);
        listener.onActionResult(ActionKind.CANCEL_HOLD);
    }
}
