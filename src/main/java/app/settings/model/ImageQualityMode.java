/*
 * Three image quality modes, each with a numeric value; on offline reader devices every mode
 * reports NEVER's value.
 */
package app.settings.model;

import velvitro.reader.utils.AppUtils;

public enum ImageQualityMode {

    ALWAYS(0),
    LIMIT_SIZE(1),
    NEVER(2);

    private final int numVal;

    ImageQualityMode(int numVal) {
        this.numVal = numVal;
    }

    public int getModeValue() {
        // Offline reader devices always get NEVER's value
        return AppUtils.isOfflineReaderDevice() ? 2 : numVal;
    }
}
