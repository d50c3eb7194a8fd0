/*
 * Enumerates library locations with codes 0 to 4 and gives each one a display string resource. The
 * declaration order matches the codes, so LocationSpinnerAdapter's position-minus-one value is a
 * valid code. A static block fills a code-to-constant map that fromCode reads.
 */
package velvitro.reader.utils.signup.options;

import es.velvitro.vodafone.R;

import java.util.HashMap;
import java.util.Map;

public enum LibraryLocation {
    BIBLIOMETRO(0),
    AEROPUERTO(1),
    SANTIAGO(2),
    MALLBARRIOINDEPENDENCIA(3),
    NEVER(4);

    private final int numVal;

    private static final Map<Integer, LibraryLocation> intToTypeMap = new HashMap<>();

    static {
        for (LibraryLocation type : LibraryLocation.values()) {
            intToTypeMap.put(type.numVal, type);
        }
    }

    LibraryLocation(int numVal) {
        this.numVal = numVal;
    }

    public static LibraryLocation fromCode(int val) {
        // Unlike IdentityType.fromCode, this has no fallback. An unknown code such as 5 or -1
        // returns null, so callers must check the result.
        return intToTypeMap.get(val);
    }

    public int getLabelRes() {
        switch (this) {
            case BIBLIOMETRO:
                return R.string.SIGNUP_DIBAM_BIBLIOMETRO;
            case AEROPUERTO:
                return R.string.SIGNUP_DIBAM_AEROPUERTO;
            case SANTIAGO:
                return R.string.SIGNUP_DIBAM_SANTIAGO;
            case MALLBARRIOINDEPENDENCIA:
                return R.string.SIGNUP_DIBAM_MALLBARRIOINDEPENDENCIA;
            case NEVER:
                return R.string.SIGNUP_NONE_OF_THEM;
        }
        // Reached only by a constant added without a case, because all five current constants are
        // handled above.
        return -1;
    }
}
