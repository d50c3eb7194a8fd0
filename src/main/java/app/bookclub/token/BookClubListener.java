package app.bookclub.token;

import velvitro.reader.utils.AppPreferences;

/**
 * Result of the book club token request (BookClubTokenCallback). Its users override different hooks
 * (onSuccess(String)/onError(), onTokenReady(String)/onTokenReadyWithClub()), so each has a default
 * that forwards to the next.
 */
public interface BookClubListener {

    default void onSuccess() {
        onSuccess(AppPreferences.getInstance().getBookClubToken());
    }

    default void onSuccess(String result) {
        onTokenReady(result);
    }

    default void onTokenReady(String result) {
    }

    default void onTokenReadyWithClub() {
    }

    default void showMessage(String message) {
        onError();
    }

    default void onError() {
    }
}
