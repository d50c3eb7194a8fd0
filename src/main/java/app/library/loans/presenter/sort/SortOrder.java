package app.library.loans.presenter.sort;

/**
 * Order of the loans list; the value is the position of the option in the sort dialog and the stored preference.
 */
public enum SortOrder {
    SP_TITLE(0),
    SP_AUTHOR(1),
    SP_READ(2);

    private final int value;

    SortOrder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SortOrder fromValue(int value) {
        for (SortOrder order : values()) {
            if (order.value == value) {
                return order;
            }
        }
        return SP_TITLE;
    }
}
