package velvitro.reader.challenge.view;

/**
 * Status of a challenge as sent by the server.
 */
public enum ChallengeStatus {
    ACTIVE,
    FINISHED
}
