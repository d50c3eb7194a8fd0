/*
 * Hosts the suggest-purchase search screen: onCreate inflates a layout that declares the main
 * AddCyraVelViewFragment, binds the filter title string and, on tablets only, sets up an end-side
 * drawer that holds the filter panel. The activity implements MainView, but most callbacks are
 * empty; the ones that do work open or close the filter drawer. Speech-recognition results, back
 * presses and drawer closes are forwarded to the main fragment. The fragment exists only after
 * onCreate has looked it up, so every forwarding path depends on onCreate having run.
 */
package velvitro.reader.cyraVel.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.view.MainView;
import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import app.search.model.RecordItem;

/**
 * Search activity
 */
public class AddCyraVelActivity extends BaseActivity implements MainView {

    // Request code of the speech recognition result
    private static final int REQ_CODE_SPEECH_INPUT = 8;

    /**
     * Filled by the ButterKnife binding during ButterKnife.bind in onCreate, and used as the
     * activity title whenever the filter drawer opens or the filter menu item is chosen.
     */
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mFilterTitle;

    /**
     * Set from the layout at the end of onCreate; speech results, back presses and drawer closes
     * are all routed to it.
     */
    private AddCyraVelViewFragment filterFragment;
    /**
     * Assigned only on tablets and stays null on phones; onOptionsItemSelected checks for null
     * before using it.
     */
    private DrawerLayout drawerLayout;

    // Implementation of the MainView

    @Override
    public void setMainToolbarVisible(boolean on) {
        // A visible toolbar gets elevation 0 and a hidden one 8 px; nothing happens when no action
        // bar is attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(on ? 0 : 8);
        }
    }


    /**
     * MainView callbacks with empty bodies, here and below, are deliberate no-ops on this screen.
     */
    @Override
    public void showSearchView() {

    }

    @Override
    public boolean isSearchOpen() {
        // Closes the filter drawer if it is open and returns true to report that the call consumed
        // the action; the filter fragment's close button relies on this to shut the drawer.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    @Override
    public void showNotifications() {

    }

    @Override
    public void showRecord(RecordItem recordItem) {

    }

    @Override
    public void onAuthorUnfollowed(FollowedAuthor libraryRecord) {

    }

    @Override
    public void onAuthorFollowed(FollowedAuthor recordId) {

    }

    @Override
    public void hideSplash() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onDeviceUnlinked() {

    }

    @Override
    public void showNoConnection() {

    }

    @Override
    public void showRecordById(String recordId, RecordSource recordSource) {

    }

    @Override
    public void showAudioBook(SessionResponse sessionResponse) {

    }

    @Override
    public void showOnBoarding(int openedBy) {

    }

    @Override
    public void showBadgeCount(int count) {

    }

    @Override
    public boolean isLoggedIn() {
        // This screen always reports the user as logged out.
        return false;
    }

    @Override
    public void showLogoutDialog() {

    }

    @Override
    public void showAlert(int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {

    }

    @Override
    public void showTutors(List<PictureItem> tutors) {

    }

    @Override
    public void showUrl(String url) {

    }

    @Override
    public void setSelectedTab(int menuItem) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showDevices(List<DeviceActivation> devices) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setRefreshing(boolean running) {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void showUserList(String listId) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showBottomBar() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void showFilter(String filterId) {

    }

    @Override
    public void showSearchText(String text) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the speech request code is handled here; every other result goes to the superclass.
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            // A result with no Intent is ignored, so the fragment is not notified at all.
            if (data != null) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == RESULT_OK) {
                    // The first recognized phrase becomes the search text; for results ["red
                    // book", "read book"] the fragment gets "red book", and an empty list gives
                    // "".
                    filterFragment.applySearchText(result.size() > 0 ? result.get(0) : "");
                } else {
                    // Cancelled or failed recognition does not apply any text; the fragment is
                    // only told to restore its layout.
                    filterFragment.onLayoutReady();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and the default behaviour runs only when the
        // fragment returns false.
        if (!filterFragment.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest_search);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (AppUtils.isTablet()) {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
            // Locked closed, so the user cannot swipe the drawer open; only openDrawer calls such
            // as the one in showFilterFragment can open it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // While the drawer is open, the activity title switches to the filter title.
                    setTitle(mFilterTitle);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Closing the drawer by any route hides the fragment's secondary view.
                    filterFragment.setSecundaryVisible(false);
                }
            });
        }

        // The lookup must come after setContentView, because the fragment is declared in that
        // layout.
        filterFragment = (AddCyraVelViewFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_add_suggest_purchase_search);
    }

    /**
     * Toggles the drawer after placing the given filter panel in it: the first call replaces the
     * container content and opens the drawer, and a second call with the same instance skips the
     * transaction and closes the drawer.
     */
    public void showFilterFragment(AddCyraVelFilterViewFragment fragment) {
        // Skipping an already added instance avoids replacing the fragment with itself; commit is
        // asynchronous, so the drawer may start opening before the fragment attaches.
        if (!fragment.isAdded()) {
            FragmentTransaction finalTransaction = getSupportFragmentManager()
                    .beginTransaction();
            finalTransaction.replace(R.id.filterContainer, fragment);
            finalTransaction.commit();
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the drawer is open, any menu selection just closes it and is consumed without
        // reaching the superclass.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
            filterFragment.setSecundaryVisible(false);
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        } else if (item.getItemId() == R.id.action_add_suggest_purchase_filter) {
            setTitle(mFilterTitle);
        } else if (filterFragment != null) {
            // Any other item hides the fragment's secondary view before default handling.
            filterFragment.setSecundaryVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clearSearch() {

    }

    @Override
    public void showSearchResult(String query, String appliedFilters) {

    }

    @Override
    public void showSplash() {

    }

    @Override
    public void showAuthor(FollowedAuthor author) {

    }

    @Override
    public void updateAuthor(FollowedAuthor author) {

    }

    @Override
    public void resetMenu() {

    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public void goToDownloads() {

    }

    @Override
    public void openMenu(int menuId) {

    }

    @Override
    public void showHelp() {

    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void restoreRotation() {

    }

    @Override
    public void openBrowser(String url) {

    }

    @Override
    public void hideRecordLoading() {

    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void openReservations() {

    }

    @Override
    public void searchBack() {

    }

    @Override
    public void showUserList(int listId) {

    }

    @Override
    public void downloadRecord(RecordItem record) {

    }

    @Override
    public void showMenu() {

    }

    @Override
    public void shareUrl(String url) {

    }

    @Override
    public void showIntroduction() {

    }

    @Override
    public void updateBookClub() {

    }

    @Override
    public void showDownloadFileNotification(String extra) {

    }

    @Override
    public void goToLogin(String message) {

    }

    @Override
    public void showDialog(String languageCode) {

    }

    @Override
    public void onUserPhotoClicked() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void onLibraryUpdated() {

    }
}
