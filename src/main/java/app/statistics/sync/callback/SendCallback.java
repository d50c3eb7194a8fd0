package app.statistics.sync.callback;

import okhttp3.ResponseBody;
import rx.SingleSubscriber;
import timber.log.Timber;
import velvitro.reader.base.view.App;
import app.statistics.store.ReaderEvent;

/**
 * Result of sending one stored reading/listening event: once the server has it, it is removed from the database.
 */
public class SendCallback extends SingleSubscriber<ResponseBody> {

    private final ReaderEvent event;

    public SendCallback(ReaderEvent event) {
        this.event = event;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        App.getDatabase().getStatisticsDao().deleteEvent(event);
    }

    @Override
    public void onError(Throwable error) {
        Timber.w(error, "statistics event not sent");
    }
}
