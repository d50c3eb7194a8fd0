/*
 * Lists gender options with numeric codes 0 to 2 and maps each option to a string-resource label.
 * The declaration order matches the codes, which GenderSpinnerAdapter relies on when it turns
 * positions into codes. The static block fills a code-to-constant map when the class initializes.
 */
package velvitro.reader.utils.signup.options;

import es.velvitro.vodafone.R;

import java.util.HashMap;
import java.util.Map;

public enum Gender {
    OTHER(0),
    MAN(1),
    FEMALE(2);

    private final int numVal;

    private static final Map<Integer, Gender> intToTypeMap = new HashMap<>();
    static {
        for (Gender type : Gender.values()) {
            intToTypeMap.put(type.numVal, type);
        }
    }

    Gender(int numVal) {
        this.numVal = numVal;
    }

    public int getLabelRes() {
        switch (this) {
            case OTHER:
                return R.string.SIGNUP_GENDER_OTHER;
            case MAN:
                return R.string.SIGNUP_GENDER_MAN;
            case FEMALE:
                return R.string.SIGNUP_GENDER_WOMAN;
        }
        // The switch covers every current constant, so -1 is returned only for a constant added
        // without a case.
        return -1;
    }
}
