/*
 * Takes the inputs of a new challenge, with the end date passed as a long.
 */
package app.modules.challenge.presenter;

public interface ChallengeCreator {

    void createChallenge(String name, String scope, int reachedAmount, String timeUnit, long endDate);
}
