/*
 * Wraps the challenge endpoints of ChallengesServices behind plain Java methods. They delete a
 * patron's challenge, list public active challenges, list a patron's active challenges, fetch a
 * page of a patron's history and create a challenge. Each method gets a service from getService
 * and passes its arguments straight to the matching service method. It returns the RxJava Single
 * without subscribing, so the caller picks threads and subscription. The only state is the
 * RetrofitProvider instance taken at construction.
 */
package velvitro.reader.challenge.model.network;

import java.util.HashMap;
import java.util.List;

import rx.Single;

import velvitro.reader.challenge.model.network.request.ChallengeRequest;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.model.network.response.ChallengesPage;
import velvitro.reader.utils.network.RetrofitProvider;

public class ChallengesApi {

    private final RetrofitProvider retrofitManager;

    /**
     * Calls create on the provider's default Retrofit on every request, so each public method
     * builds a new ChallengesServices proxy rather than reusing one.
     */
    private ChallengesServices getService() {
        return retrofitManager.getDefaultRetrofit().create(ChallengesServices.class);
    }

    public ChallengesApi() {
        retrofitManager = RetrofitProvider.getInstance();
    }

    public Single<String> deleteChallenges(final String patronId, final String challengeId) {
        return getService().deleteChallenges(patronId, challengeId);
    }

    public Single<List<Challenge>> getPublicActiveChallenges(){
        return getService().getChallengePublicActive();
    }

    public Single<List<Challenge>> getActiveChallengesByPatron(final String patronId) {
        return getService().getChallengesActiveByPatron(patronId);
    }

    public Single<ChallengesPage> getChallengesHistoryByPatron(final String patronId, final HashMap<String, String> params) {
        return getService().getChallengesHistoryByPatron(patronId, params);
    }

    public Single<Challenge> postChallenge(final String patronId, final ChallengeRequest challenge) {
        return getService().postChallenges(patronId, challenge);
    }
}
