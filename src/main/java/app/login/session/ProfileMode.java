package app.login.session;

/**
 * What the account screen shows: the profile, the virtual card, or the edition of the user data / password
 */
public enum ProfileMode {
    DEFAULT,
    VIRTUAL_CARD,
    EDIT_USER,
    EDIT_PASS
}
