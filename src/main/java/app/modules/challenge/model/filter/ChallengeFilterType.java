package app.modules.challenge.model.filter;

/**
 * Ownership filters of the challenge lists: created by the patron or by the library manager.
 */
public enum ChallengeFilterType {
    OWN,
    MANAGER
}
