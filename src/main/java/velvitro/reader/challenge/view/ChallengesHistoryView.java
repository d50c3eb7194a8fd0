/*
 * Presenter callbacks for a history list's empty, error, loading and reload states.
 */
package velvitro.reader.challenge.view;

public interface ChallengesHistoryView {
    void hideEmptyState();

    void showErrorMessage();

    void showEmptyState();

    void hideLoading();

    void showLoading();

    void reloadChallenges();
}
