package app.catalog.format;

/**
 * Hold state of a physical copy ("holdInfo" of the copies in RecordPhysicalInfo.generalInfoList):
 * AVAILABLE = a hold can be placed, ALREADY_HELD = the patron holds it.
 */
public enum HoldInfo {

    AVAILABLE("AVAILABLE"),
    ALREADY_HELD("ALREADY_HELD"),
    UNDEFINED("UNDEFINED");

    private final String status;

    HoldInfo(String status) {
        this.status = status;
    }

    public static HoldInfo fromText(String text) {
        for (HoldInfo s : values()) {
            if (s.toString().equalsIgnoreCase(text)) {
                return s;
            }
        }
        return UNDEFINED;
    }

    @Override
    public String toString() {
        return status;
    }
}
