/*
 * Maps a login error string to a user-facing message. It logs the error, checks connectivity, then
 * scans the text for known codes with contains, and the first match wins. The input is kept in a
 * static field that every call overwrites. Unmatched errors fall back either to the errorCode
 * taken from the JSON body or to a generic message, depending on a boolean resource.
 */
package velvitro.reader.utils.errors;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginErrorResolver {
    /**
     * Holds the most recent input to resolve, with null replaced by "Error null".
     */
    private static String lastError;

    /**
     * Maps a login error returned by the API to a user-facing message.
     *
     * @param error the error
     * @return the localized message, the server error code or the raw error
     */
    public static String resolve(String error) {
        // Replacing null keeps every contains check below from throwing and gives the crash log a
        // readable entry.
        lastError = error == null ? "Error null" : error;
        // Logged before the offline check, so errors are recorded even when the user sees only the
        // no-connection message.
        CrashReporter.logLoginError(lastError);
        // Being offline takes precedence over any code in the text, so no server code is mapped
        // while offline.
        if (!NetworkCookieManager.isOnline()) {
            return App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN);
        }
        // The second phrase is a Gson parse message, which is treated here the same as an unknown
        // id.
        if (lastError.contains("ERROR_LOGIN_UNKNOWN_ID") || lastError.contains("Expected BEGIN_OBJECT but was STRING at line 1 column 1 path $")) {
            return App.getStringRes(R.string.ERROR_LOGIN_UNKNOWN_ID);
        }
        if (lastError.contains("ERROR_LOGIN_WRONG_PASSWORD")) {
            return App.getStringRes(R.string.ERROR_LOGIN_WRONG_PASSWORD);
        }
        if (lastError.contains("ERROR_LOGIN_MUST_USE_ID")) {
            return App.getStringRes(R.string.ERROR_LOGIN_MUST_USE_ID);
        }
        if (lastError.contains("ERROR_LOGIN_MUST_USE_EMAIL")) {
            return App.getStringRes(R.string.ERROR_LOGIN_MUST_USE_EMAIL);
        }
        if (lastError.contains("ERROR_LOGIN_UNKNOWN_EMAIL")) {
            return App.getStringRes(R.string.ERROR_LOGIN_UNKNOWN_EMAIL);
        }
        if (lastError.contains("ERROR_USER_END_DATE")) {
            return App.getStringRes(R.string.ERROR_USER_END_DATE);
        }
        if (lastError.contains("ERROR_USER_BLOCKED")) {
            return App.getStringRes(R.string.ERROR_USER_BLOCKED);
        }
        if (lastError.contains("ERROR_USER_SUSPENDED")) {
            return App.getStringRes(R.string.ERROR_USER_SUSPENDED);
        }
        if (lastError.contains("ERROR_USER_INACTIVE")) {
            return App.getStringRes(R.string.ERROR_USER_INACTIVE);
        }
        if (lastError.contains("ERROR_USER_START_DATE")) {
            return App.getStringRes(R.string.ERROR_USER_START_DATE);
        }
        if (lastError.contains("ERROR_INCORRECT_HOSTS_TO_LOGGING")) {
            return App.getStringRes(R.string.ERROR_INCORRECT_HOSTS_TO_LOGGING);
        }
        if (lastError.contains("ERROR_LOGIN_EMAIL_ALREADY_DB")) {
            return App.getStringRes(R.string.ERROR_LOGIN_EMAIL_ALREADY_DB);
        }
        if (lastError.contains("ERROR_LOGIN_NO_EMAIL")) {
            return App.getStringRes(R.string.ERROR_LOGIN_NO_EMAIL);
        }
        if (lastError.contains("ERROR_ACCOUNT_PENDING_VERIFY")) {
            return App.getStringRes(R.string.LOGIN_ERROR_UNVERIFIED_USER);
        }
        if (lastError.contains("Unable to resolve host")) {
            return App.getStringRes(R.string.STRING_CONNECTION_ERROR_DETECTED_ACTIVATION);
        }

        if (lastError.contains("ERROR_LOGIN_USER_EXPIRED")) {
            return App.getStringRes(R.string.LOGIN_ERROR_EXPIRED_USER);
        }
        if (lastError.contains("ERROR_LOGIN_USER_NOT_EXIST")) {
            return App.getStringRes(R.string.LOGIN_ERROR_USER_NOT_FOUND);
        }
        if (lastError.contains("ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD")) {
            return App.getStringRes(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);
        }
        if (lastError.contains("ERROR_LOGIN_WS_DOWN")) {
            return App.getStringRes(R.string.LOGIN_ERROR_UNAVAILABLE_SERVICE);
        }
        if (lastError.contains("ERROR_LOGIN_CHANGE_PASSWORD")) {
            return App.getStringRes(R.string.LOGIN_ERROR_CHANGE_PASSWORD);
        }
        if (lastError.contains("ERROR_LOGIN_CHANGE_EMAIL")) {
            return App.getStringRes(R.string.LOGIN_ERROR_CHANGE_MAIL);
        }
        if (lastError.contains("ERROR_LOGIN_CHANGE_DATA")) {
            return App.getStringRes(R.string.LOGIN_ERROR_CHANGE_DATA);
        }
        // Entered for ERROR_ALREADY_LOGGED, and also, when the msgCustomLogin resource is true,
        // for every error not matched above, so with that flag the generic message below is never
        // reached. For example, {"errorCode":"ERROR_ALREADY_LOGGED"} returns ERROR_ALREADY_LOGGED.
        // Text that is not a JSON object, or that lacks errorCode, throws JSONException and is
        // returned as is.
        if (lastError.contains("ERROR_ALREADY_LOGGED") || App.getBooleanRes(R.bool.msgCustomLogin)) {
            try {
                JSONObject json = new JSONObject(lastError);
                return json.getString("errorCode");
            } catch (JSONException e) {
                return lastError;
            }
        }
        // Reached only when msgCustomLogin is false and no code matched.
        return App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }


}
