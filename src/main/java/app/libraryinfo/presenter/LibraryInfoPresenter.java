/*
 * Presenter that, when built, takes the book info data source from the app-wide database and keeps
 * it in its only field.
 */
package app.libraryinfo.presenter;

import app.book.data.BookInfoDataSource;
import app.download.MediaDownloadManager;

import velvitro.reader.base.view.App;
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookView;

public class LibraryInfoPresenter {
    private BookInfoDataSource loginPresenter;

    public LibraryInfoPresenter(LibraryInformationBookView apiView, MediaDownloadManager mediaDownloadManager) {
        loginPresenter = App.getDatabase().getBookInfoDataSource();
    }
}
