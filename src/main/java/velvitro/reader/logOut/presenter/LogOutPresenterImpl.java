/*
 * Drives the account and logout screen: it reads two resource values, asks a SessionManager to log
 * in or out with itself as callback, and turns the outcome into LogOutView calls. Logout begins in
 * onDeactivateClicked, which either opens a configured custom logout page in a browser or hands
 * this presenter to navigator.logout. The onSuccess and onError callbacks then update the view.
 * Two visibility checks derive from UserInfoUpdater.getMaxItems, and openUrl chooses between a
 * plain browser intent and a custom tab.
 */
package velvitro.reader.logOut.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.patron.data.UserInfoUpdater;
import app.login.session.LogOutPresenter;
import app.login.session.SessionManager;

import velvitro.reader.base.view.App;
import velvitro.reader.logOut.view.LogOutView;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.view.intents.BrowserIntent;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.network.NetworkCookieManager;

public class LogOutPresenterImpl implements LogOutPresenter {

  @BindString(R.string.logout_redirect_uri)
  String redirectUri;

  @BindBool(R.bool.needSSOLoginAtOpening)
  boolean needSSOLoginAtOpening;

  private final UserInfoUpdater userInfoUpdater;

  private final LogOutView view;
  private final SessionManager navigator;

  public LogOutPresenterImpl(LogOutView view, SessionManager navigator) {
    // Resource binding runs against the current activity before any bound field is read. The
    // constructor then calls showLogoutConfirmation at once, so the view's widgets must already be
    // bound.
    ButterKnife.bind(this, App.getCurrentActivity());

    this.view = view;
    this.navigator = navigator;
    this.view.showLogoutConfirmation();
    userInfoUpdater = new UserInfoUpdater();
  }

  @Override
  public void onError(String message) {
    view.showProgress();
    view.showError();
  }

  @Override
  public void onSuccess() {
    // Clears the stored refresh token first, then runs Google sign-out, back navigation and the
    // MainActivity relaunch with the logout action.
    AppPreferences.getInstance().setRefreshToken(null);
    view.goBack2();
    view.showError();
    view.navigateToLogin();
  }

  /**
   * Handles a tap on the user photo.
   */
  public void onUserPhotoClicked() {

    AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_USER_PHOTO");

    this.view.onLogout();
  }

  public void openUrl(String url) {

    // On ChromeOS no custom tab is built; the URL goes straight to BrowserIntent.
    if (AppUtils.isChromeOs(App.getAppContext())) {

      BrowserIntent browserIntent = new BrowserIntent(url);
      browserIntent.openBrowser();
    } else {

      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setToolbarColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));

      CustomTabsIntent customTabsInte = builder.build();

      // FLAG_ACTIVITY_NO_HISTORY keeps the browser activity out of the back stack once the user
      // leaves it.
      customTabsInte.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

      // Prefer Chrome, then Firefox, to host the custom tab
      if (AppUtils.isPackageEnabled("com.android.chrome")) {
        customTabsInte.intent.setPackage("com.android.chrome");
      } else if (AppUtils.isPackageEnabled("org.mozilla.firefox")) {
        customTabsInte.intent.setPackage("org.mozilla.firefox");
      }

      // If neither browser is enabled the package stays unset and the system picks a handler; an
      // ActivityNotFoundException on launch falls back to BrowserIntent.
      try {
        customTabsInte.launchUrl(App.getCurrentActivity(), Uri.parse(url));
      } catch (ActivityNotFoundException ex) {
        BrowserIntent browserIntent = new BrowserIntent(url);
        browserIntent.openBrowser();
      }
    }
  }

  public void start() {
    navigator.login(this);
  }

  /**
   * Returns false for getMaxItems values 1, 3, 5 and 6. For example, 3 hides the password button
   * while canEditProfile still returns true, and 4 does the reverse.
   */
  public boolean canShowPasswordButton() {
    int maxItems = userInfoUpdater.getMaxItems();
    return maxItems != 1 &&
            maxItems != 3 &&
            maxItems != 5 &&
            maxItems != 6;
  }

  public boolean canEditProfile() {
    int maxItems = userInfoUpdater.getMaxItems();
    return maxItems != 1 &&
            maxItems != 5 &&
            maxItems != 6 &&
            maxItems != 4;
  }

  public void onDeactivateClicked() {

    AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_DEACTIVATE");

    // In the fragment this shows the titled closing-session message before either logout path
    // runs.
    view.hideProgress();

    AppConfig appConfig = AppPreferences.getInstance().getConfiguration();
    // The custom page is used only when SSO-at-opening is off and the configuration holds a
    // non-empty custom logout URL; a null configuration falls through to navigator.logout.
    if (!needSSOLoginAtOpening &&
            appConfig != null &&
            appConfig.getCustomLogoutUrl() != null &&
            !appConfig.getCustomLogoutUrl().isEmpty()) {

      // Example: a custom URL L and redirect R give L?redirect_url=R; redirectUri is appended as
      // is, without URL encoding.
      String logoutUrl = appConfig.getCustomLogoutUrl().concat("?redirect_url=" + redirectUri);

      if (NetworkCookieManager.isOnline()) {
        openUrl(
                logoutUrl
        );
      }

      // The method returns here whether or not the page was opened, so navigator.logout never runs
      // on this path, offline included.
      return;
    }

    navigator.logout(this);
  }
}
