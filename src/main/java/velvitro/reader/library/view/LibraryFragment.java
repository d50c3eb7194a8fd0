/*
 * Shows the user's library of books as a swipe-to-refresh list and serves as the view for a
 * LoanListPresenter created in the constructor. The presenter supplies the list adapter and calls
 * back through the LibraryView methods to update rows, show dialogs and snackbars, and launch the
 * reader, the media player or other screens. The fragment in turn forwards row-option choices,
 * menu taps, refresh swipes and visibility changes to the presenter. Adapter notifications go
 * through runOnHost, and navigation requests go to the attached activity as a MainView. One shared
 * instance is kept in a static field and handed out by getInstance.
 */
package velvitro.reader.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.book.data.ReadingBook;
import app.library.loans.presenter.LoanListPresenter;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.library.presenter.adapter.model.LibraryItemView;
import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.media.view.intent.MediaPlayerIntent;
import velvitro.reader.nubePlayer.view.intent.NubeLauncher;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.record.view.link.ExternalLinkLauncher;
import velvitro.reader.reader.base.view.launcher.ReaderIntent;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.IconListAdapter;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class LibraryFragment extends SecondaryNavFragment implements LibraryView {

    @BindView(R.id.library_recycler_view)
    RecyclerView mLibraryRecyclerView;

    @BindView(R.id.library_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.library_empty)
    View libraryEmpty;

    @BindView(R.id.loading_view)
    View loadingView;

    @BindString(R.string.BOOKSHELF_TITLE)
    String mTitle;

    @BindString(R.string.MENU_POPUP_INFORMATION_LABEL)
    String strInformationPopUpLabel;

    @BindString(R.string.MENU_POPUP_DELETE_LABEL)
    String strDeletePopUpLabel;

    @BindString(R.string.MENU_POPUP_RETURN_LOAN_LABEL)
    String strReturnLoanPopUpLabel;

    @BindString(R.string.BOOKSHELF_RETURNING_LOAN)
    String strReturnLoanLabel;

    @BindString(R.string.BOOKSHELF_DELETING_LOAN)
    String strDeletingLoanLabel;

    @BindString(R.string.BOOKSHELF_DOWNLOAD_BOOK_SIZE)
    String strDownloadBook;

    @BindString(R.string.STRING_RECORD_LABEL_DOWNLOAD)
    String strTitleDownloadBook;

    @BindString(R.string.STRING_POPUP_MESSAGE_LOADING)
    String strLoadingPopUpLabel;

    @BindString(R.string.BOOKSHELF_DELETE_TITLE_ITEM)
    String mLabelDeleteTitleItem;

    @BindString(R.string.BOOKSHELF_DOWNLOADING)
    String msgDownloading;

    @BindString(R.string.BOOKSHELF_DOWNLOAD_ERROR)
    String msgDownloadError;

    @BindString(R.string.BOOKSHELF_FILE_ERROR)
    String msgFileError;

    @BindString(R.string.content_download_completed)
    String msgDownloadCompleted;

    /**
     * Sort labels in the order title, author, reading. The index checked in the sort dialog goes
     * straight to sortByPosition, so reordering this array changes which sort each position
     * requests.
     */
    String[] mSortOptions;

    /**
     * Shared instance handed out by getInstance. It and its presenter persist across attaches
     * until getInstance(true) replaces them.
     */
    private static LibraryFragment instance;
    private LoanListPresenter mPresenter;
    /**
     * The attached activity, set in onAttach; it is null before the first attach.
     */
    private MainView mMainListener;
    /**
     * Root view set in onCreateView. Every snackbar anchors to it, so those methods need the view
     * to have been created.
     */
    private View mRootView;

    public LibraryFragment() {
        // The presenter is created once per fragment object and kept when the view is re-created;
        // onCreateView takes its adapter from it.
        mPresenter = new LoanListPresenter(this);
    }

    private void notifyDataChanged2() {
        mLibraryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Redraws the row at index in place; no row is inserted.
     */
    private void notifyItemInserted(int index) {
        mLibraryRecyclerView.getAdapter().notifyItemChanged(index);
    }

    /**
     * Tells the adapter a new row appeared at the given position, which shifts the later rows down
     * by one.
     */
    private void notifyItemChanged(int progress) {
        mLibraryRecyclerView.getAdapter().notifyItemInserted(progress);
    }

    private void notifyItemRemoved(int index) {
        mLibraryRecyclerView.getAdapter().notifyItemRemoved(index);
    }


    /**
     * Reuses the shared instance and creates it only on the first call.
     */
    public static LibraryFragment getInstance() {
        return getInstance(false);
    }
    @Override
    public void showBookInfo(ReadingBook book) {
        // labels and icons grow in step, so entry i of each describes the same option. The
        // information entry is always first.
        final List<String> labels = new ArrayList<>();
        labels.add(strInformationPopUpLabel);
        final List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.i_info_24);

        if (mPresenter.canDelete(book)) {
            labels.add(strDeletePopUpLabel);
            icons.add(R.drawable.i_delete_24);
        }
        if (mPresenter.isAutoRenewable(book)) {
            labels.add(strReturnLoanPopUpLabel);
            icons.add(R.drawable.i_loan_24);
        }

        final ListAdapter listAdapter = new IconListAdapter(getContext(), labels, icons);
        // The title is an empty string. Tapping an option calls handleItemOption with the same
        // adapter, which resolves the choice.
        final AlertDialog.Builder alertBuilder = new StyledAlertDialogBuilder(host);
        alertBuilder.setTitle("");
        alertBuilder.setAdapter(listAdapter, (dialog, position) -> handleItemOption(listAdapter, book, dialog, position));
        alertBuilder.show();
    }

    private void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.syncLoans();
    }

    /**
     * true shows the empty placeholder and hides the list; false does the reverse. The loading
     * view is hidden in both cases.
     */
    private void updateEmptyState(boolean visible) {
        mLibraryRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        libraryEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void handleItemOption(ListAdapter listAdapter, ReadingBook book, DialogInterface dialog, int position) {
        // Options are matched by label text rather than by position, because delete and return are
        // optional and shift the positions. For example, with only information and return shown,
        // position 1 is return. Labels compare case-insensitively, and the first matching branch
        // wins.
        if (listAdapter.getItem(position).toString().equalsIgnoreCase(strInformationPopUpLabel)) {
            mPresenter.showMessage(book.getRemoteId());
        } else if (listAdapter.getItem(position).toString()
                .equalsIgnoreCase(strDeletePopUpLabel)) {
            mPresenter.deleteLoan(book);
        } else if (listAdapter.getItem(position).toString()
                .equalsIgnoreCase(strReturnLoanPopUpLabel)) {
            mPresenter.confirmReturnLoan(book);
        }
    }

    /**
     * position indexes mSortOptions: 0 is title, 1 is author, 2 is reading.
     */
    private void onSortOptionSelected(DialogInterface dialog, int position) {
        mPresenter.sortByPosition(position);
        dialog.dismiss();
    }

    private void showDownloadInProgressError() {
        Snackbar.make(mRootView, R.string.ERROR_NO_ORDERING_WHITH_DONWLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sorting is refused while the presenter reports a busy loan, and the sort item counts as
        // handled either way. Other items return false so the host can handle them.
        if (item.getItemId() == R.id.sort_item) {
            if (mPresenter != null && mPresenter.hasBusyLoan()) {
                showDownloadInProgressError();
            } else {
                mPresenter.updateSortType();
            }
            return true;
        }
        return false;
    }

    public static LibraryFragment getInstance(boolean update) {
        // update true discards the shared fragment with its presenter and builds a fresh pair.
        if (instance == null || update)
            instance = new LibraryFragment();
        return instance;
    }

    private void stopRefreshing2() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void hideLoading() {
        super.hideLoading5();
    }

    @Override
    public void showEmptyView() {
        // Does nothing before the list and its adapter exist; otherwise the whole list is rebound
        // through runOnHost.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnHost(this::notifyDataChanged2);
        }
    }

    @Override
    public void openBook(ReadingBook book) {
        new NubeLauncher(host, book, book
                .getDownloadUrl()).launch();
    }

    @Override
    public void confirmAction(String book, LibraryView.Action action) {
        // The book title fills the placeholder in the delete title format. Confirm runs the
        // action; cancel only dismisses the dialog.
        showCustomDialog(getString(R.string.STRING_DELETE_ITEM), String.format(mLabelDeleteTitleItem, book),
                R.string.CONFIRM_DELETE_LOAN, (dialog, which) -> action.perform(),
                R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void stopRefreshing() {
        showMessage(getString(R.string.ERROR_TITLE_NOT_COMPATIBLE_WITH_DEVICE));
    }

    @Override
    public void showLoading() {
        hideLoading5();
        // Any loading indicator is hidden first, then the download error text shows on a snackbar
        // in color_101.
        Snackbar snack = Snackbar.make(mRootView, msgDownloadError, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
        snack.show();
    }

    @Override
    public void updateBookState(ReadingBook book, boolean showOptions) {
        // Launches the media player only for a book with a non-empty remote id. showOptions is
        // inverted before it is passed to the intent.
        if (book != null && !book.getRemoteId().isEmpty())
            new MediaPlayerIntent(host, book.getAuthor(),
                    !showOptions,
                    mPresenter.getMediaInfo(book)).launch();
    }

    @Override
    public void showNetworkError() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showMessage2(String message) {
        mMainListener.showRecordById(message, RecordSource.USER_SCREENS);
    }

    @Override
    public void showToast(String book) {
        CrashReporter.recordOpeningError(book, "NULL");
        showMessage(getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // isRefreshing is passed as updateEmptyState's visible flag, so true shows the empty
        // placeholder and hides the list.
        runOnHost(() -> updateEmptyState(isRefreshing));
    }

    @Override
    public void showInfoDialog(String textDetail, String buttonText) {
        hideLoading5();
        new ExternalLinkLauncher(host, textDetail, buttonText).launch();
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void confirmDelete(LibraryView.Action action) {
        // The action runs only on accept, and the dialog is then dismissed explicitly.
        showTwoButtonDialog(R.string.ERROR_ALERT_TITLE, R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> {
                    action.perform();
                    dialog.dismiss();
                },
                R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void confirmReturnLoan(LibraryView.Action action) {
        // The accept button here runs the action with no explicit dismiss, unlike the accept
        // handlers in confirmDelete, scheduleAction and runAction.
        showTwoButtonDialog(-1, R.string.BOOKSHELF_RETURN_LOAN, R.string.CONFIRM_RETURN_LOAN, (dialog, which) -> action.perform(),
                R.string.REUSABLE_KEY_CANCEL, ((dialog, which) -> dialog.dismiss()));
    }

    @Override
    public void refreshList() {
        showMessage(getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    @Override
    public void startDownload(ReadingBook book, String logInformations, boolean isFreeBook) {
        hideLoading5();
        // The reader opens only when the book has both a bookmark and a file. Otherwise showToast
        // logs an opening error with the remote id, or with an empty id when book is null, and
        // shows a message.
        if (book != null && book.getBookmark() != null && book.getFile() != null) {
            openReaderFor(book, logInformations);
        } else {
            showToast(book == null ? "" : book.getRemoteId());
        }
    }

    @Override
    public void deleteBook(ReadingBook item) {
        new ExternalLinkLauncher(host, item.getDisplayName(), item.getDownloadUrl()).launch();
    }

    @Override
    public void showTitle(String title) {
        mMainListener.showTitle(title);
    }

    @Override
    public void hideEmptyView() {
        if (getActivity() != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.RENEWAL_SUCCESSFUL, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgress(int progress) {
        // progress is the initially checked sort index, and AlertDialog treats -1 as no item
        // checked. Picking an option sorts the list and closes the dialog.
        final StyledAlertDialogBuilder alertBuilder = new StyledAlertDialogBuilder(host);
        alertBuilder.setTitle(App.getStringRes(R.string.SORT_ITEM));
        alertBuilder.setSingleChoiceItems(mSortOptions, progress, (dialog, position) -> onSortOptionSelected(dialog, position));
        alertBuilder.create().show();
    }

    @Override
    public void dismissDialog() {
        showStringRes(R.string.BOOKSHELF_NOT_ENOUGH_SPACE);
    }

    @Override
    public void reloadLibrary() {
        // Without a host nothing happens; otherwise the swipe spinner is stopped through
        // runOnHost.
        if (host != null) {
            runOnHost(this::stopRefreshing2);
        }
    }

    @Override
    public void scheduleAction(LibraryView.Action action, long fileSize) {
        // fileSize is turned into text by AppUtils.formatFileSize and inserted into the download
        // size message. Accept runs the action and then dismisses the dialog.
        showCustomDialog(strTitleDownloadBook, String.format(strDownloadBook, AppUtils.formatFileSize(fileSize)),
                R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> {
                    action.perform();
                    dialog.dismiss();
                }, R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void hideRefreshIndicator() {
        // The message depends on connectivity at call time: online gives the
        // streaming-not-available text, offline gives the no-internet text.
        showMessage(getString(NetworkCookieManager
                .isOnline() ? R.string.STRING_ERROR_MESSAGE_DIALOG_STREAMING_NOT_AVAILABLE : R.string.ERROR_NO_INTERNET_NO_STREAMING));
    }

    @Override
    public void openQuanerelBook(SessionResponse response) {
        // Ignored when the response is null or no MainView is attached.
        if (response != null && mMainListener != null) {
            mMainListener.showAudioBook(response);
        }
    }

    public void openReaderFor(ReadingBook book, String currentFormat) {
        hideLoading5();
        // With no host the reader is not launched, though the loading indicator is still hidden.
        if(host != null) new ReaderIntent(host, book, currentFormat).launch();
    }

    @Override
    public void runAction(LibraryView.Action action) {
        showTwoButtonDialog(R.string.ERROR_ALERT_TITLE,R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE ,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> { action.perform();
                    dialog.dismiss();
                },R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());

    }

    public void updateItemState(String bookId, boolean isLoan) {
        mPresenter.openLoanFromLibrary(bookId, isLoan);
    }

    @Override
    public void showBookCount(int count) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            // count is used as the adapter position of an inserted row.
            runOnHost(() -> notifyItemChanged(count));
        }
    }

    public void resumePresenter() {
        if (mPresenter != null) {
            mPresenter.syncLoanState();
        }
    }

    public void showFileError(String fileName) {
        // The file name goes to markLoanDownloaded before the file error shows, on a snackbar in
        // the same color as the download error.
        mPresenter.markLoanDownloaded(fileName);
        hideLoading5();
        Snackbar snack = Snackbar.make(mRootView, msgFileError, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
        snack.show();
    }

    // Looks up the visible row whose tagged book has the same id as the given one.
    @Override
    public LibraryItemView getBookItem(ReadingBook book) {
        // Only rows that are currently laid out have a view holder. Other positions return null
        // and are skipped, so a book outside the laid-out rows yields null.
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            for (int i = 0; i < mLibraryRecyclerView.getAdapter().getItemCount(); i++) {
                LibraryViewHolder holder = (LibraryViewHolder) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    ReadingBook bookItem = (ReadingBook) holder.itemView.getTag();
                    // Ids compare case-insensitively, and each row's tag must hold its
                    // ReadingBook.
                    if (bookItem != null && bookItem.getRemoteId().equalsIgnoreCase(book.getRemoteId())) {
                        return (LibraryItemView) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void notifyDataChanged() {
        Snackbar.make(mRootView, msgDownloadCompleted, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainView; otherwise this cast throws ClassCastException
        // during attach.
        mMainListener = (MainView) context;
    }

    @Override
    public void removeItem(int position) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            runOnHost(() -> notifyItemRemoved(position));
        }
    }

    @Override
    public void showNoConnection() {
        Snackbar.make(mRootView, msgDownloading, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading5() {
        super.hideLoading5();
    }

    @Override
    public void navigateBack() {
        showTitledMessage("", strDeletingLoanLabel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library_layout;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items added to it before this call do not remain, and the
        // library items are inflated after super has run.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.library_menu_items, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Binding must follow view creation, since every @BindView and @BindString field stays
        // null until ButterKnife.bind runs on the root.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);

        updateTitle(mTitle, false);
        setHasOptionsMenu(true);

        // The presenter owns the adapter; the list only displays it.
        mLibraryRecyclerView.setLayoutManager(new HorizontalLayoutManager(host));

        mLibraryRecyclerView.setAdapter(mPresenter.getAdapter());
        mLibraryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Rows are separated by a vertical-orientation divider drawn with line_divider.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        final Drawable verticalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.line_divider);
        dividerItemDecoration.setDrawable(verticalDivider);
        mLibraryRecyclerView.addItemDecoration(dividerItemDecoration);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(host, R.color.app_color));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(host, R.color.transparent));
        // A pull-to-refresh shows the spinner and asks the presenter to sync loans. reloadLibrary
        // later stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this::startRefresh);

        mSortOptions = new String[]{getString(R.string.STRING_TITLE_ORDER),
                getString(R.string.STRING_AUTHOR), getString(R.string.STRING_READING)};
        // The placeholder text is set again each time the view is created.
        TextView textEmpty = libraryEmpty.findViewById(R.id.text_empty_message);
        textEmpty.setText(R.string.BOOKSHELF_EMPTY);
        return mRootView;
    }

    @Override
    public void showSortOptions() {
        showTitledMessage("", strReturnLoanLabel);
    }

    @Override
    public void onRefreshComplete() {
        if (mMainListener != null) {
            mMainListener.onLibraryUpdated();
        }
    }

    public LoanListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void stopPresenter() {
        showTitledMessage("", strLoadingPopUpLabel);
    }

    public void stopPresenter2() {
        // Starts a loan sync without showing the swipe spinner, unlike a pull-to-refresh.
        if (mPresenter != null) {
            mPresenter.syncLoans();
        }
    }

    @Override
    public void selectItem(final int position) {
        if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
            // The row at position is redrawn in place through notifyItemChanged.
            runOnHost(() -> notifyItemInserted(position));
        }
    }

    public boolean isListEmpty() {
        // Counts attached row views, not adapter items. It is therefore also true before the first
        // layout pass, or when the adapter has items but none are laid out.
        return mLibraryRecyclerView != null && mLibraryRecyclerView.getChildCount() == 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mPresenter != null) {
            // Any running sync is cancelled on every visibility change. When the fragment is shown
            // again, a new sync and an immediate refresh start.
            mPresenter.cancelSync();
            if (!hidden) {
                mPresenter.syncLoans();
                mPresenter.refreshLoansNow();
            }
        }
    }

    @Override
    public void showContent() {
        // Snackbar telling the user a download is already in progress.
        Snackbar.make(mRootView, R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG).show();
    }

}
