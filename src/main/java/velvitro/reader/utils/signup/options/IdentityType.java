/*
 * Enumerates identity-document types, each with a numeric code, and maps codes back to constants
 * through a map built at class initialization. fromCode falls back to OTHER for unknown codes.
 * NULL, with code 100, is the empty placeholder that spinners put first. getLabelRes gives each
 * type its display string resource.
 */
package velvitro.reader.utils.signup.options;

import es.velvitro.vodafone.R;

import java.util.HashMap;
import java.util.Map;

public enum IdentityType {
    DNI(0),
    NIF(1),
    NIE(2),
    PASSPORT(3),
    RESIDENCE_CARD(4),
    REGISTRATION_ID(5),
    ASSOCIATED_ID(6),
    OTHER_IDENTIFICATION(7),
    NO_IDENTIFICATION(8),
    USER_ID(9),
    EMAIL(10),
    TARJETA_INDENTIDAD(11),
    CEDULA_CIUDADANIA(12),
    OTHER(99),

    // Empty placeholder entry
    NULL(100);

    private final int numVal;

    /**
     * The map is filled in the static block, which runs after all constants exist. The codes are
     * unique, so each key maps to exactly one constant.
     */
    private static final Map<Integer, IdentityType> intToTypeMap = new HashMap<>();

    static {
        for (IdentityType type : IdentityType.values()) {
            intToTypeMap.put(type.numVal, type);
        }
    }

    IdentityType(int numVal) {
        this.numVal = numVal;
    }

    public static IdentityType fromCode(int val) {
        // Unknown codes never yield null. For example, fromCode(42) returns OTHER, fromCode(100)
        // returns NULL, and fromCode(3) returns PASSPORT.
        return intToTypeMap.containsKey(val) ? intToTypeMap.get(val) : OTHER;
    }

    public int getCode() {
        return numVal;
    }

    public int getLabelRes() {
        switch (this) {
            case NULL:
                return R.string.empty;
            case DNI:
                return R.string.SIGNUP_USERNAME_DNI;
            case NIE:
                return R.string.SIGNUP_USERNAME_NIE;
            case NIF:
                return R.string.SIGNUP_USERNAME_NIF;
            case PASSPORT:
                return R.string.SIGNUP_USERNAME_PASSPORT;
            case RESIDENCE_CARD:
                return R.string.SIGNUP_USERNAME_RCARD;
            case REGISTRATION_ID:
                return R.string.SIGNUP_USERNAME_REGID;
            case ASSOCIATED_ID:
                return R.string.SIGNUP_USERNAME_ASSID;
            case USER_ID:
                return R.string.SIGNUP_USERNAME_USERID;
            case EMAIL:
                return R.string.SIGNUP_USERNAME_EMAIL;
            case TARJETA_INDENTIDAD:
                return R.string.LOGIN_IDENTITY_CARD;
            case CEDULA_CIUDADANIA:
                return R.string.LOGIN_CITIZENSHIP;
            // OTHER_IDENTIFICATION, NO_IDENTIFICATION and OTHER all reach this branch and share
            // the gender "other" label. IdentityTypeSpinnerAdapter replaces the
            // OTHER_IDENTIFICATION label with its own text.
            default:
                return R.string.SIGNUP_GENDER_OTHER;
        }
    }
}
