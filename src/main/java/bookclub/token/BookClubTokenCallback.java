package bookclub.token;

import app.bookclub.token.BookClubListener;

import m.j_2;

import velvitro.reader.bookClub.model.network.token.SessionTokenResponse;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class BookClubTokenCallback extends j_2<SessionTokenResponse> {

    private BookClubListener callback;

    public BookClubTokenCallback(final BookClubListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void b(final Throwable e) {
        AnalyticsHelper.getInstance().logEvent("EVENT_BC_UNAVAILABLE");
        callback.showMessage(e.getLocalizedMessage());
    }

    @Override
    public void c(final SessionTokenResponse sessionTokenResponse) {
        if (sessionTokenResponse != null) {
            AppPreferences.getInstance().setBookClubToken(sessionTokenResponse.token);
        }
        n.a.a.b(BookClubTokenCallback.class.getName())
                .i("------Request BookClub Token------");
        callback.onSuccess();
    }
}
