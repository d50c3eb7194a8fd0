package velvitro.reader.libraryInformationBook.view;

/** View of the library-information screen, as LibraryInfoPresenter receives it. */
public interface LibraryInformationBookView {
}
