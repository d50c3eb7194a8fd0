/*
 * Hosts the book reader screen. On creation it reads the book path and id from the launching
 * intent, builds a BookHolder and attaches the reading fragment; after creation it opens the book
 * on an I/O thread. The reading, table-of-contents and notes fragments share one container, and
 * the activity keeps one of them in front by hiding the current fragment and showing another found
 * by its class-name tag. Fragments reach the activity through the callback interface it
 * implements. If the book fails to open, the error is recorded and a dialog is shown that deletes
 * the file and closes the screen with an error result.
 */
package velvitro.reader.reader.base.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.reader.book.BookHolder;
import app.reader.toc.ChapterInfo;
import app.base.ui.BaseActivity;

import butterknife.BindBool;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.io.File;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.reader.annotations.view.AnnotationsAndBookmarksFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import velvitro.reader.reader.navigationContent.view.NavigationContentFragment;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class ReaderViewActivity extends BaseActivity implements ReaderViewCallbacks {
    /**
     * Created in onCreate and handed to the fragments through getBridge. It is opened in the
     * background by prepareBook and closed on both exit paths, finishWithResult and
     * closeWithError.
     */
    private BookHolder bridge;
    /**
     * Added in onCreate. Most methods use it without a null check, so they assume onCreate has
     * already run.
     */
    private ContainerReaderFragment containerFragment;
    /**
     * Created the first time notes and bookmarks are opened, then reused for later requests.
     */
    private AnnotationsAndBookmarksFragment annotationsFragment;
    /**
     * Created on the first table-of-contents request, then reused for later requests.
     */
    private NavigationContentFragment navigationFragment;
    /**
     * Read from the "request_open_book_path" extra. It stays null without extras, and then
     * showOpenBookError shows nothing.
     */
    private String bookPath;
    /**
     * Read from the "request_open_book_id" extra. It is used as the holder's path, in the crash
     * report and in the error result.
     */
    private String bookId;
    /**
     * The fragment now in front. showFragment replaces it, and onBackPressed checks its type to
     * choose between leaving the screen and returning to the reader.
     */
    Fragment currentFragment;

    /**
     * Set from a resource by the binding class. When false, screenshots are blocked in onResume
     * and allowed again in onPause.
     */
    @BindBool(R.bool.hasCaptureScreen)
    boolean hasCaptureScreen;

    public ContainerReaderContract getContainerFragment() {
        return containerFragment;
    }

    @Override
    public void onReaderRefresh() {
        // Once the activity is finishing, a late refresh no longer touches the reader fragment.
        if (!isFinishing()) {
            refreshContainer();
        }
    }

    @Override
    public void onCleanupHook() {
        bridge.clearState();
    }

    @Override
    public BookHolder getBridge() {
        return bridge;
    }

    @Override
    public void onErrorMessage(String message) {
        // This can be called from the I/O thread started in onPostCreate, so the dialog is posted
        // to the UI thread.
        CrashReporter.recordOpeningError(bookId, message);
        runOnUiThread(this::showOpenBookError);
    }

    private void sendToContainer(String message) {
        containerFragment.showSnackbar(message);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Every action mode is emptied and finished as soon as it starts, so the system
        // text-selection toolbar never stays on screen.
        mode.getMenu().clear();
        mode.getMenu().close();
        mode.finish();
        super.onActionModeStarted(mode);
    }

    @Override
    public void onBackPressed() {
        // In the reader fragment, Back leaves the screen with RESULT_OK. In the contents or notes
        // fragment, it returns to the reader fragment.
        if (currentFragment instanceof ContainerReaderFragment) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            finishWithResult();
        } else {
            showFragment(ContainerReaderFragment.class.getName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_viewer);
        ButterKnife.bind(this);
        // Keeps the screen awake only when the user preference asks for it.
        if (AppPreferences.getInstance().isScreenPowerOn())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        enterFullscreen();

        showBackArrow();

        readExtras(getIntent());

        bridge = new BookHolder(this);
        // The holder's path is set to the book id, not to bookPath. The file path is passed
        // separately when prepareBook opens the book.
        bridge.setBookPath(bookId);
        containerFragment = ContainerReaderFragment.newInstance();
        currentFragment = containerFragment;
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.add(R.id.reader_container, containerFragment, ContainerReaderFragment.class.getName());
        // commitNow attaches the fragment synchronously, so it is in place before onPostCreate
        // asks it for its presenter.
        tx.commitNow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Screenshots are only blocked while the reader is in the foreground
        if (!hasCaptureScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private Boolean prepareBook() throws Exception {
        // The last argument says whether the reader fragment's presenter is a
        // ReadiumContainerItemView, which selects how the holder opens the book. Any exception
        // thrown here reaches the error handler in onPostCreate.
        bridge.open(this.bookId, this.bookPath, this.getContainerFragment().getPresenter() instanceof ReadiumContainerItemView);
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Opening runs on the io scheduler, and the success value is ignored. String.valueOf turns
        // a null error message into the text "null", so onErrorMessage always receives a string.
        rx.Observable.fromCallable(this::prepareBook).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(result -> { }, error -> onErrorMessage(String.valueOf(error.getMessage())));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasCaptureScreen) {
            // FLAG_SECURE blocks screenshots and screen recording while the reader is in the
            // foreground.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void refreshContainer() {
        containerFragment.resetSelectionState();
    }

    @Override
    public void onPageSelected(ChapterInfo currentPage) {
        // Returns to the reader first, then clears the selection state before jumping to the
        // chosen chapter.
        showFragment(ContainerReaderFragment.class.getName());
        refreshContainer();
        containerFragment.goToChapter(currentPage);
    }

    @Override
    public void openToc() {
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_OPEN_TOC");
        // The add is only queued by commitAllowingStateLoss. showFragment runs
        // executePendingTransactions first, so the new fragment can be found by its tag.
        if (navigationFragment == null) {
            navigationFragment = NavigationContentFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.reader_container, navigationFragment, NavigationContentFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }

        // The theme is passed on only when the reader fragment has one.
        if (containerFragment != null && containerFragment.getReaderTheme() != null) {
            navigationFragment.setNavigationModel(containerFragment.getReaderTheme().getTheme());
        }

        showFragment(NavigationContentFragment.class.getName());
        navigationFragment.refreshNavigationList();
        // Marks the current position in the list, taken from the book holder's info.
        navigationFragment.setCurrentLocation(bridge.getBookInfo());
    }

    private void readExtras(Intent intent) {
        // Without extras, both fields stay null.
        if (intent != null && intent.getExtras() != null) {
            this.bookPath = intent.getExtras().getString("request_open_book_path");
            this.bookId = intent.getExtras().getString("request_open_book_id");
            intent.getExtras().getBoolean("request_open_free_book", false);
        }
    }

    @Override
    public void hideReaderMenu() {
        containerFragment.hideMenu();
    }

    @Override
    public void onSelectionStart(int selectionTop, int selectionBottom, boolean hasSelection) {
        String message = "onActionSelectTextModStart: " + selectionTop + " ; " + selectionBottom;
        enterFullscreen();
        resetSelection();
        if (hasSelection)
            containerFragment.showSelectionAt(selectionTop, selectionBottom);
        // Place the selection toolbar depending on which half of the screen the selection ends in
        boolean bottomTool = selectionBottom > App.getScreenHeight() / 2;
        containerFragment.bindSelectedText(bottomTool);
    }

    @Override
    public void setTitleText(String title) {
        super.setTitle(title);
        // This can run before the reader fragment exists, so the theme is reapplied only when the
        // fragment is there.
        if (containerFragment != null) {
            containerFragment.reapplyTheme();
        }
    }

    @Override
    public void openNotesAndBookmarks() {
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_OPEN_NOTES_AND_BOOKMARKS");
        if (annotationsFragment == null) {
            annotationsFragment = AnnotationsAndBookmarksFragment.newInstance();
            // The theme is applied when the fragment is created and again on every later opening,
            // so it follows theme changes made in between.
            if (containerFragment != null && containerFragment.getReaderTheme() != null) {
                annotationsFragment.setColorScheme(containerFragment.getReaderTheme().getTheme());
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.reader_container, annotationsFragment, AnnotationsAndBookmarksFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
        if(containerFragment != null && containerFragment.getReaderTheme() != null) {
            annotationsFragment.setColorScheme(containerFragment.getReaderTheme().getTheme());
        }
        showFragment(AnnotationsAndBookmarksFragment.class.getName());
    }

    @Override
    public void openPage(String pageURL, String searchText) {
        showFragment(ContainerReaderFragment.class.getName());
        // The reader is prepared before the annotated page is opened with the search text.
        containerFragment.prepareReader();
        containerFragment.onAnnotationEdit(pageURL, searchText);
    }

    private void showFragment(String tag) {
        // Flushes queued adds so that isAdded and the tag lookup below see fragments added by
        // openToc or openNotesAndBookmarks.
        getSupportFragmentManager().executePendingTransactions();

        // While the current fragment is not attached, nothing is switched.
        if (currentFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The hide is committed and executed before the target is looked up, so only one
            // fragment is visible at a time.
            transaction.hide(currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();

            // The target is found by the class-name tag it was added with.
            currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

            FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
            transaction1.show(currentFragment);
            transaction1.addToBackStack(null);
            transaction1.commit();
            getSupportFragmentManager().executePendingTransactions();

            // Rebuilds the options menu for the fragment now in front.
            invalidateOptionsMenu();
        }
    }

    /**
     * Tears down the reader fragment, closes the book and returns RESULT_OK to the caller.
     */
    public void finishWithResult() {
        containerFragment.onDestroy();
        bridge.close();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showReaderView() {
        containerFragment.refreshConfiguration();
    }

    @Override
    public boolean isFullscreenRequired() {
        // Fullscreen is required only when the reader fragment exists and reports accessible
        // reading.
        return containerFragment != null && containerFragment.isAccessibleReading();
    }

    public void resetSelection() {
        containerFragment.hideToolbarShadow();
        enterFullscreen();
    }

    private void onErrorDialogAccepted(DialogInterface dialog, int which) {
        // Deletes the book file at bookPath, then closes the screen with the error result.
        new File(bookPath).delete();
        closeWithError();
    }

    private void showOpenBookError() {
        // No dialog is shown without a path, since accepting it would delete the file at bookPath.
        if (bookPath == null || bookPath.isEmpty()) {
            return;
        }
        StyledAlertDialogBuilder alertDialogBuilder = new StyledAlertDialogBuilder(this);
        alertDialogBuilder.setMessage(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK);
        // The dialog can't be cancelled, so the only way out is the accept button, which deletes
        // the file and closes the screen.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, this::onErrorDialogAccepted);

        alertDialogBuilder.show();
    }

    @Override
    public void showLoadingMessage(String message) {
        // Null and empty messages are dropped. The rest go to the reader fragment's snackbar on
        // the UI thread.
        if (message != null && !message.isEmpty()) {
            runOnUiThread(() -> sendToContainer(message));
        }
    }

    private void closeWithError() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        containerFragment.onDestroy();
        bridge.close();
        // The result carries the failing book's id under "request_error_book", so the caller can
        // tell which book failed.
        setResult(ViewConstants.RESULT_BOOK_ERROR, new Intent().putExtra("request_error_book", bookId));
        finish();
    }
}
