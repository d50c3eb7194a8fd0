/*
 * Requests a book club token from a session service one second after scheduleFetch is called, and
 * hands the response to a BookClubTokenCallback that wraps the caller's listener. The token field
 * is set through setToken and is used to build that session service. It is read only when the
 * timer fires, so a value set within that second is still used.
 */
package app.bookclub.token;

import java.util.concurrent.TimeUnit;

import bookclub.token.BookClubTokenCallback;
import rx.Observable;
import velvitro.reader.bookClub.model.network.BookClubServiceFactory;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.NetworkCookieManager;

public class BookClubTokenFetcher {
    private final BookClubServiceFactory bookClubService;
    private String token;

    public BookClubTokenFetcher() {
        this.bookClubService = new BookClubServiceFactory();
        // Each new fetcher clears the stored book club token to an empty string.
        AppPreferences.getInstance().setBookClubToken("");
    }

    private Object fetchToken(BookClubListener callback, Long number) {
        bookClubService.createSessionService(token)
                .getTokenBookClub(AppPreferences.getInstance().getSessionId(),
                        new NetworkCookieManager().getLoadBalancerCookie())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BookClubTokenCallback(callback));
        return null;
    }

    // Requests the token once, after a one-second delay.
    public void scheduleFetch(BookClubListener callback) {
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .map(num -> fetchToken(callback, num))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void setToken(String userToken) {
        this.token = userToken;
    }
}
