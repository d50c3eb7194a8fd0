/*
 * Receives the challenge list through setChallenges. Errors carry no detail.
 */
package app.modules.challenge.model;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface ChallengesCallback {

    void setChallenges(List<Challenge> challenges);

    void onError();
}
