package velvitro.reader.libraryInformationBook.view;

import android.os.Bundle;

import app.base.ui.BaseActivity;
import app.download.MediaDownloadManager;
import app.libraryinfo.presenter.LibraryInfoPresenter;

/** Library-information screen: holds the LibraryInfoPresenter for the record passed by BookInfoLauncher. */
public class LibraryInformationBookActivity extends BaseActivity implements LibraryInformationBookView {

    private LibraryInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LibraryInfoPresenter(this, new MediaDownloadManager());
    }
}
