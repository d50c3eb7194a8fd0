package velvitro.reader.libraryInformationBook.view.launcher;

/** Intent action that MainPresenter handles to show a record's information ("bundler_record_id" extra). */
public final class BookInfoLauncher {

    public static final String ACTION = "action_book_info";

    private BookInfoLauncher() {
    }
}
