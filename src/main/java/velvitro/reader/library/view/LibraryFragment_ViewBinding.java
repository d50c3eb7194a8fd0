/*
 * Fills the library fragment's fields in the constructor. Four views are looked up in the given
 * root view, and each text field gets its string from the app resources. Utils.findRequiredView
 * throws when an id is missing, naming the quoted field in the message, so a layout without one of
 * these ids fails as soon as the binding is built. unbind() does nothing, so the fragment keeps
 * its view and string references afterwards.
 */
package velvitro.reader.library.view;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class LibraryFragment_ViewBinding implements Unbinder {

    public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
        // findRequiredViewAsType also casts the found view to the given class, so a layout that
        // uses another widget type for this id fails here.
        target.mLibraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.library_recycler_view, "field 'mLibraryRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.library_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // These two are kept as plain Views, so any widget type under these ids is accepted.
        target.libraryEmpty = Utils.findRequiredView(source, R.id.library_empty, "field 'libraryEmpty'");
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");

        // The strings are read once, at binding time, in the locale active then; a later
        // configuration change does not update them until a new binding is made.
        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(R.string.BOOKSHELF_TITLE);
        target.strInformationPopUpLabel = res.getString(R.string.MENU_POPUP_INFORMATION_LABEL);
        target.strDeletePopUpLabel = res.getString(R.string.MENU_POPUP_DELETE_LABEL);
        target.strReturnLoanPopUpLabel = res.getString(R.string.MENU_POPUP_RETURN_LOAN_LABEL);
        target.strReturnLoanLabel = res.getString(R.string.BOOKSHELF_RETURNING_LOAN);
        target.strDeletingLoanLabel = res.getString(R.string.BOOKSHELF_DELETING_LOAN);
        target.strDownloadBook = res.getString(R.string.BOOKSHELF_DOWNLOAD_BOOK_SIZE);
        target.strTitleDownloadBook = res.getString(R.string.STRING_RECORD_LABEL_DOWNLOAD);
        target.strLoadingPopUpLabel = res.getString(R.string.STRING_POPUP_MESSAGE_LOADING);
        target.mLabelDeleteTitleItem = res.getString(R.string.BOOKSHELF_DELETE_TITLE_ITEM);
        target.msgDownloading = res.getString(R.string.BOOKSHELF_DOWNLOADING);
        target.msgDownloadError = res.getString(R.string.BOOKSHELF_DOWNLOAD_ERROR);
        target.msgFileError = res.getString(R.string.BOOKSHELF_FILE_ERROR);
        target.msgDownloadCompleted = res.getString(R.string.content_download_completed);
    }

    @Override
    public void unbind() {
    }
}
