/*
 * Wraps a ChallengesApi in callback-style methods: each one subscribes to an Rx call and forwards
 * the outcome to a caller-supplied callback, either through a dedicated observer class or an
 * inline SingleSubscriber. createChallenge checks its input locally first and reaches the network
 * only when every check passes. Error details are turned into a string or dropped before the
 * caller sees them. Each repository instance owns its own api object.
 */
package app.modules.challenge.model;

import java.util.HashMap;

import rx.SingleSubscriber;

import velvitro.reader.challenge.model.network.ChallengesApi;
import velvitro.reader.challenge.model.network.request.ChallengeRequest;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.utils.network.exceptions.ResponseException;

import app.modules.challenge.model.observer.ChallengeCallbackObserver;
import app.modules.challenge.model.observer.ChallengesCallbackObserver;
import app.modules.challenge.model.observer.PaginatedCallbackObserver;

public class ChallengeRepository {

    private final ChallengesApi api = new ChallengesApi();

    public void loadChallenges(ChallengeCallback callback) {
        api.getPublicActiveChallenges().subscribe(new ChallengeCallbackObserver(callback));
    }

    public void loadChallenge(String userId, ChallengesCallback callback) {
        api.getActiveChallengesByPatron(userId).subscribe(new ChallengesCallbackObserver(callback));
    }

    public void loadPaginated(String userId, HashMap<String, String> queryParams, PaginatedCallback callback) {
        api.getChallengesHistoryByPatron(userId, queryParams)
                .subscribe(new PaginatedCallbackObserver(callback));
    }

    /**
     * Any failure, whatever its type, becomes a bare onError, and the string returned on success
     * is discarded.
     */
    public void deleteChallenge(String patronId, String challengeId, DeleteCallback callback){
        api.deleteChallenges(patronId, challengeId)
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onError();
                    }

                    @Override
                    public void onSuccess(String str) {
                        callback.onSuccess();
                    }
                });
    }

    public void createChallenge(String userId, String name, String scope, int reachedAmount, String timeUnit,
                                long endDate, ChallengeSaveCallback callback) {
        // Checks run in order, and the first failure returns without sending a request. For
        // example, a name of three spaces trims to empty and only onNoName fires, even if the date
        // is also in the past. name must not be null.
        if (name.trim().isEmpty()) {
            callback.onNoName();
            return;
        }
        // A zero reachedAmount is reported through onNoDate.
        if (reachedAmount == 0) {
            callback.onNoDate();
            return;
        }
        // endDate is compared against System.currentTimeMillis, so it must be in epoch
        // milliseconds.
        if (endDate < System.currentTimeMillis()) {
            callback.onDateInPast();
            return;
        }
        ChallengeRequest request = new ChallengeRequest(name, scope, reachedAmount, timeUnit, endDate);
        api.postChallenge(userId, request)
                .subscribe(new SingleSubscriber<Challenge>() {
                    @Override
                    public void onError(Throwable error) {
                        // Only a ResponseException carries a server error, and its getError() is
                        // turned into text. Any other failure reaches onSaveError with an empty
                        // string.
                        if (error instanceof ResponseException) {
                            ResponseException responseException = (ResponseException) error;
                            callback.onSaveError(responseException.getError().toString());
                        } else {
                            callback.onSaveError("");
                        }
                    }

                    @Override
                    public void onSuccess(Challenge challenge) {
                        callback.onSaved(challenge);
                    }
                });
    }
}
