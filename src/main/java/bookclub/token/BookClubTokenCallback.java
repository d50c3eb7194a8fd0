/*
 * Receives the result of a single-value Rx request for a book club session token. A returned token
 * is saved in AppPreferences before the listener is told of success; a failure logs an analytics
 * event and shows its localized message through the listener.
 */
package bookclub.token;

import app.bookclub.token.BookClubListener;

import rx.SingleSubscriber;

import velvitro.reader.bookClub.model.network.token.SessionTokenResponse;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class BookClubTokenCallback extends SingleSubscriber<SessionTokenResponse> {

    private BookClubListener callback;

    public BookClubTokenCallback(final BookClubListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(final Throwable e) {
        AnalyticsHelper.getInstance().logEvent("EVENT_BC_UNAVAILABLE");
        callback.showMessage(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(final SessionTokenResponse sessionTokenResponse) {
        if (sessionTokenResponse != null) {
            // A null response skips storing, but callback.onSuccess below still runs.
            AppPreferences.getInstance().setBookClubToken(sessionTokenResponse.token);
        }
        timber.log.Timber.tag(BookClubTokenCallback.class.getName())
                .i("------Request BookClub Token------");
        callback.onSuccess();
    }
}
