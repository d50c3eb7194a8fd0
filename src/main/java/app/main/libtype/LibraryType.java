/*
 * Maps a library type string to a fixed set of constants. Each constant picks its button labels
 * from string resources.
 */
package app.main.libtype;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public enum LibraryType {
    CORPORATE("Corporate"),
    LIBRARY("Library"),
    ACADEMIC("Academic"),
    SCHOOL("School"),
    DEFAULT("Default");

    private final String status;

    LibraryType(String status) {
        this.status = status;
    }

    /**
     * Matches against `toString`, which returns the stored status text, ignoring case. Null, empty
     * or unknown input falls back to `DEFAULT`.
     */
    public static LibraryType fromStatus(String type) {
        if (type != null && !type.isEmpty()) {
            for (LibraryType libType : values()) {
                if (libType.toString().equalsIgnoreCase(type)) {
                    return libType;
                }
            }
        }
        return DEFAULT;
    }

    /**
     * `CORPORATE` and `ACADEMIC` use the open and access labels. All other constants, `DEFAULT`
     * included, use the loan and borrow labels.
     */
    public String getOpenButtonText() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getStringRes(R.string.BUTTON_OPEN);
            case LIBRARY:
            case SCHOOL:
            default:
                return App.getStringRes(R.string.BUTTON_ALREADY_ON_LOAN);
        }
    }

    public String getActionButtonText() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getStringRes(R.string.BUTTON_ACCESS);
            case LIBRARY:
            case SCHOOL:
            default:
                return App.getStringRes(R.string.BUTTON_BORROW);
        }
    }

    @Override
    public String toString() {
        return status;
    }
}
