/*
 * Connects a challenge-creation view to ChallengeRepository. createChallenge adds the stored user
 * id and passes this presenter as the save callback, and each validation or save outcome is mapped
 * to a single view call.
 */
package app.modules.challenge.presenter;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeOptionsView;
import velvitro.reader.utils.AppPreferences;

import app.modules.challenge.model.ChallengeSaveCallback;
import app.modules.challenge.model.ChallengeRepository;

public class ChallengeCreatePresenter implements ChallengeCreator, ChallengeSaveCallback {

    private final ChallengeOptionsView view;
    ChallengeRepository repository = new ChallengeRepository();

    public ChallengeCreatePresenter(ChallengeOptionsView view) {
        this.view = view;
    }

    @Override
    public void onNoName() {
        view.onRefreshRequested();
    }

    @Override
    public void onSaved(Challenge challenge) {
        view.onBackPressed();
    }

    @Override
    public void onSaveError(String errorCode) {
        view.showError(errorCode);
    }

    @Override
    public void createChallenge(String name, String scope, int reachedAmount, String timeUnit, long endDate) {
        // The user id is read from AppPreferences at call time, not captured when the presenter is
        // built.
        repository.createChallenge(AppPreferences.getInstance().getUserId(), name, scope, reachedAmount, timeUnit, endDate, this);
    }

    @Override
    public void onNoDate() {
        // A zero reachedAmount from the repository ends up here and hides the options view.
        view.hideOptions();
    }

    @Override
    public void onDateInPast() {
        view.onOptionsClicked();
    }
}
