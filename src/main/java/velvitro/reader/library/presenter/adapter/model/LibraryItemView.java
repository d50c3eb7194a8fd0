/*
 * Callbacks a library row exposes for download progress, status and error display.
 */
package velvitro.reader.library.presenter.adapter.model;

public interface LibraryItemView {
    void updateDownloadStatus();

    void clearDownloadStatus();

    void setDownloadProgress(int progress);

    void setErrorVisible(boolean visible);
}
