/*
 * Save outcomes: the saved challenge, an error message, or a missing name, missing date or past
 * date.
 */
package app.modules.challenge.model;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengeSaveCallback {
    void onNoName();

    void onSaved(Challenge challenge);

    void onSaveError(String error);

    void onNoDate();

    void onDateInPast();
}
