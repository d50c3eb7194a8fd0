package app.feature.record.data;

/**
 * Action of the record page whose result is reported to the {@link ActionListener}.
 */
public enum ActionKind {
    FAVORITE,
    CANCEL_HOLD,
    CHECKOUT_HOLD,
    CAROUSEL
}
