/*
 * Callbacks for a challenge options screen: refresh, back, hiding options, errors and option
 * clicks.
 */
package velvitro.reader.challenge.view;

public interface ChallengeOptionsView {
    void onRefreshRequested();

    void onBackPressed();

    void hideOptions();

    void showError(String genericErrorMessage);

    void onOptionsClicked();
}
