package app.bookclub.token;

import java.util.concurrent.TimeUnit;

import bookclub.token.BookClubTokenCallback;
import m.e_2;
import velvitro.reader.bookClub.model.network.BookClubServiceFactory;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.NetworkCookieManager;

public class BookClubTokenFetcher {
    private final BookClubServiceFactory bookClubService;
    private String token;

    public BookClubTokenFetcher() {
        this.bookClubService = new BookClubServiceFactory();
        AppPreferences.getInstance().setBookClubToken("");
    }

    private Object fetchToken(BookClubListener callback, Long number) {
        bookClubService.createSessionService(token)
                .getTokenBookClub(AppPreferences.getInstance().getSessionId(),
                        new NetworkCookieManager().getLoadBalancerCookie())
                .x(m.s.a.c())
                .l(m.m.b.a.c())
                .r(new BookClubTokenCallback(callback));
        return null;
    }

    // Requests the token once, after a one-second delay.
    public void scheduleFetch(BookClubListener callback) {
        e_2.Y(1000L, TimeUnit.MILLISECONDS)
                .B(num -> fetchToken(callback, num))
                .D(m.m.b.a.c())
                .O();
    }

    public void setToken(String userToken) {
        this.token = userToken;
    }
}
