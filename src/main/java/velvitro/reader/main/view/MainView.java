/*
 * Declares the contract between the main screen's logic and whatever displays it. Nearly every
 * method asks for a UI effect: showing or hiding the toolbar, bottom bar, splash and progress
 * indicators; opening records, authors, lists, search results and web pages; and driving login,
 * logout, device and dialog flows. Only isLoggedIn and isSearchOpen report state back, and every
 * other member returns void. A nested two-method callback lets a component report a message or ask
 * for a retry.
 */
package velvitro.reader.main.view;

import android.content.DialogInterface;

import app.search.model.RecordItem;

import java.util.List;

import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.record.model.network.dto.RecordSource;

public interface MainView {

    void showAudioBook(SessionResponse session);

    void setMainToolbarVisible(boolean visible);

    void hideToolbar();

    void showTutors(List<PictureItem> tutors);

    void hideBottomBar();

    /**
     * Overloaded with showUserList(int), so implementations must accept a list identified either
     * by a string or by an integer.
     */
    void showUserList(String listId);

    void showSplash();

    void showAuthor(FollowedAuthor author);

    void showRecord(RecordItem record);

    void updateAuthor(FollowedAuthor author);

    void showHome();

    void hideSplash();

    void resetMenu();

    void openUrl(String url);

    void goToDownloads();


    void openMenu(int menuId);

    void showHelp();

    /**
     * Has a second form taking a message string, so callers can reach login with or without one.
     */
    void goToLogin();

    void restoreRotation();

    boolean isLoggedIn();

    void openBrowser(String url);

    void hideRecordLoading();

    void showRecordById(String recordId, RecordSource source);

    void setRefreshing(boolean refreshing);

    void closeDrawer();

    void showProgress();

    void showTitle(String title);

    void hideProgress();

    void clearSearch();

    void showSubtitle(String subtitle);

    void openReservations();

    boolean isSearchOpen();

    void searchBack();

    void showDevices(List<DeviceActivation> devices);

    void showLogoutDialog();

    void showUserList(int listId);

    void showFilter(String filter);

    void onDeviceUnlinked();

    void downloadRecord(RecordItem record);

    void showSearchResult(String filter, String filterType);

    void showMenu();

    void showToolbar();

    void setSelectedTab(int position);

    void showBottomBar();

    void shareUrl(String url);

    void refresh();

    void showMessage(String message);

    void showIntroduction();


    void showNoConnection();

    void showSuccess();

    void showRetry();

    void showSearchView();


    void showOnBoarding(int openedBy);

    void updateBookClub();

    void showNotifications();

    void showDownloadFileNotification(String extra);


    void goToLogin(String message);

    void showDialog(String languageCode);

    void showLoading();

    void hideLoading();

    void showError(String message);

    /**
     * Takes string resource ids rather than text, plus the listener that receives the dialog's
     * button clicks.
     */
    void showAlert(int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener);

    void showBadgeCount(int count);

    void showUrl(String url);


    void showSearchText(String text);

    void onAuthorUnfollowed(FollowedAuthor author);

    void onAuthorFollowed(FollowedAuthor author);


    void onResumeView();

    void onUserPhotoClicked();

    void reload();

    void onLibraryUpdated();


    public interface MainViewCallback {
        void onMessage(String message);

        void onRetry();
    }
}
