/*
 * Handles a token refresh Single: on success it stores the new token and hands its access token
 * string to the TokenView; on error it logs the stored refresh token, records the throwable and
 * reports the message to the view.
 */
package velvitro.reader.logIn.model.callbacks;

import android.os.SystemClock;

import velvitro.reader.logIn.model.TokenView;
import velvitro.reader.logIn.model.models.AccessToken;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;

public class RefreshTokenSubscriber extends rx.SingleSubscriber<AccessToken> {

  private final TokenView tokenView;

  public RefreshTokenSubscriber(TokenView tokenView) {
    this.tokenView = tokenView;
  }

  @Override public void onError(Throwable throwable) {
    CrashReporter.logRefreshToken(AppPreferences.getInstance().getRefreshToken(), "onError ");
    throwable.getLocalizedMessage();
    tokenView.onTokenError(throwable.getLocalizedMessage());
    CrashReporter.recordThrowable(AppUtils.createTracedThrowable(throwable,
        RefreshTokenSubscriber.class, "RefreshToken", "", 0));
  }

  @Override public void onSuccess(AccessToken response) {
    CrashReporter.logError(RefreshTokenSubscriber.class.getName(), "RefreshTokenCompleted");
    // Turns the relative expiry into an absolute value on the thread clock, e.g. expiresIn 3600
    // with a clock of 5000 becomes 8600.
    response.setExpiresIn(response.getExpiresIn() + SystemClock.currentThreadTimeMillis());
    AppPreferences.getInstance().setRefreshToken(response);

    tokenView.onTokenReceived(response.getAccessToken());

  }
}
