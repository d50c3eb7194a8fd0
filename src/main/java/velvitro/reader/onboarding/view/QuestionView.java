/*
 * Callbacks through which QuestionPresenter updates a question screen and reports a selected
 * response back to it.
 */
package velvitro.reader.onboarding.view;

import java.util.ArrayList;

public interface QuestionView {

    void showQuestion(String question);

    void hideDescription();

    void showDescription(String description);

    void setResponseType(String selectType);

    void onResponseSelected(int position, ArrayList<String> responses, boolean showProgressbar);
}
