/*
 * Format checks for signup input: identity numbers chosen by IdentityType, emails, postal codes,
 * password strength and allowed email domains. Every check is a pattern match only; no check
 * letter or digit is computed against the rest of the value.
 */
package velvitro.reader.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

import velvitro.reader.utils.signup.options.IdentityType;

public class EmailValidator {

    public static boolean validate(String text, IdentityType identityType) {
        // A null identityType throws from the switch; types without a case are accepted unchecked.
        switch (identityType) {
            case DNI:
                return isValidDni(text);
            case NIE:
                return isValidNie(text);
            case NIF:
                return isValidNif(text);
            case EMAIL:
                return isValidEmail(text);
            default:
                return true;
        }
    }

    public static boolean isValidPostalCode(String text) {
        // Five digits, a hyphen, three digits, with nothing before or after.
        final Pattern pattern = Pattern.compile("^[0-9]{5}-[0-9]{3}$");
        if (!TextUtils.isEmpty(text) && pattern.matcher(text).matches()) {
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        final boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        return matches;
    }

    private static boolean isValidDni(String dni) {
        final Pattern pattern = Pattern.compile("^(\\d{8})$");
        if (!TextUtils.isEmpty(dni) && pattern.matcher(dni).matches()) {
            return true;
        }
        return false;
    }

    private static boolean isValidNie(String nie) {
        // Shape only: a leading X, Y or Z, seven digits and a letter from the set, which is not
        // matched to the digits.
        final Pattern pattern = Pattern.compile("^[XYZ][0-9]{7}[TRWAGMYFPDXBNJZSQVHLCKE]$");
        if (!TextUtils.isEmpty(nie) && pattern.matcher(nie).matches()) {
            return true;
        }
        return false;
    }

    private static boolean isValidNif(String nif) {
        final Pattern pattern = Pattern.compile("^[0-9]{8}[TRWAGMYFPDXBNJZSQVHLCKET]$");
        if (!TextUtils.isEmpty(nif) && pattern.matcher(nif).matches()) {
            return true;
        }
        return false;
    }

    public static boolean isStrongPassword(String password) {
        // Needs at least eight characters with a digit, an uppercase and a lowercase letter and no
        // whitespace: Abcdefg1 passes, abcdefg1 fails.
        final Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{8,}$");
        return !TextUtils.isEmpty(password) && pattern.matcher(password).matches();
    }

    public static boolean endsWithAnySuffix(String email, String mailDomain) {
        // An empty list allows every email; otherwise the list is split on semicolons and a
        // case-sensitive endsWith is tried for each entry.
        if (mailDomain.isEmpty()) return true;

        for (String curr : mailDomain.split(";")) {
            if (email.endsWith(curr)) {
                return true;
            }
        }
        return false;
    }
}
