/*
 * Sets out the calls the onboarding screen accepts for loading, errors, the intro, the
 * questionnaire pages, progress, the save button and the user's name.
 */
package velvitro.reader.onboarding.view;

import java.util.List;

import velvitro.reader.main.model.network.config.Section;

public interface OnBoardingView {

    void showLoading();

    void hideLoading();

    void showError();

    void showIntro();

    void showQuestionnaire(List<Section> sections);

    void hideIntro();

    void showNextPage();

    void showPreviousPage();

    void showCloseButton();

    void finishOnBoarding();

    void showProgress();

    /**
     * Takes a boxed Boolean, so callers can pass null.
     */
    void setSaveEnabled(Boolean isEnable);

    void showUserName(String userName);
}
