/*
 * Callbacks a gamification screen uses to show an error, stop loading or show an empty state.
 */
package velvitro.reader.gamification.view;

public interface GamificationView {

    void showError(String error);

    void hideLoading();

    void showEmptyState();

}
