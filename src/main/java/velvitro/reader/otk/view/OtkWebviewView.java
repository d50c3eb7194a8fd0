/*
 * The four display states a web page screen can be switched into.
 */
package velvitro.reader.otk.view;

public interface OtkWebviewView {

    void showLoading();

    void showMaintenance();

    void showContent();

    void showError(boolean hideWebview);
}
