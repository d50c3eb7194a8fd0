/*
 * Turns a server error body, plain text or JSON, into a localized message for the user. The
 * constructor parses the body with Gson into an ErrorResponse and falls back to the raw text
 * whenever parsing throws, returns nothing or finds no message. toString then tests that message
 * against known codes in a fixed order and returns the first matching string resource, or a
 * generic error. The int code is kept only for getCode and plays no part in the mapping.
 */
package velvitro.reader.utils.errors;

import com.google.gson.Gson;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.errors.model.ErrorResponse;

public class CheckoutError {

    /**
     * Matched with contains, so any message that includes this phrase maps to the max-devices
     * text.
     */
    private static final String TOO_MANY_ACTIVE_DEVICES = "has exceeded the maximum number of active devices";
    private ErrorResponse response;
    private int code;

    /**
     * code is assigned first, so it is kept even when parsing fails.
     */
    public CheckoutError(int code, String error) {
        try {
            this.code = code;
            Gson gson = new Gson();
            // Plain text such as TOO_MANY_CHECKOUTS is not a JSON object, so Gson throws and the
            // catch keeps the raw text; a null or empty body makes fromJson return null, handled
            // just below.
            response = gson.fromJson(error, ErrorResponse.class);
            if (response == null) {
                response = new ErrorResponse();
                response.setErrorMessage(error);
            }
        } catch (Exception e) {
            response = new ErrorResponse();
            response.setErrorMessage(error);
        }

        // Covers JSON that parsed but has no ERROR key: getErrorMessage gives "", so the whole
        // body becomes the message. For example, {"errorCode":"ERROR_LIMIT_BY_FORMAT"} is stored
        // verbatim and is later matched by contains.
        if (response != null && response.getErrorMessage().isEmpty())
            response.setErrorMessage(error);

    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        String errorMessage = response == null ? "" : response.getErrorMessage();
        // The first five tests run before the connectivity check, so these codes map even offline.
        // Order also matters: TOO_MANY_CHECKOUTS_THIS_MONTH must be caught here by exact match, or
        // the broader contains TOO_MANY_CHECKOUTS test further down would claim it.
        if (errorMessage.equalsIgnoreCase("ERROR_OD_CANNOT_PLACE_CHECKOUT")) {
            return App.getStringRes(R.string.CHECKOUT_GENERIC_ERROR);
        } else if (errorMessage.equalsIgnoreCase("TOO_MANY_CHECKOUTS_THIS_MONTH")) {
            return App.getStringRes(R.string.STRING_ERROR_MESSAGE_TOO_MANY_LOANS_MONTH);
        } else if (errorMessage.contains(TOO_MANY_ACTIVE_DEVICES)) {
            return App.getStringRes(R.string.DEVICES_ERROR_MAX_DEVICES);
        } else if (errorMessage.equalsIgnoreCase("ERROR_TIME_BETWEEN_LOANS")) {
            // The value under the ERROR_TIME_BETWEEN_LOANS key inside ERRORINFO fills the
            // placeholder of the days-between-loans text.
            return String.format(App.getStringRes(R.string.STRING_ERROR_MESSAGE_DAYS_BETWEEN_LOANS),
                    response.getErrorInfo().getErrorCode());
        } else if (errorMessage.contains("RESERVASPORLICENCIA")) {
            return App.getStringRes(R.string.STRING_ERROR_MESSAGE_MAXIMUM_HOLDS);
        } else if (!NetworkCookieManager.isOnline()) {
            return App.getStringRes(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        } else if (errorMessage.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
            return App.getStringRes(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE);
        } else if (errorMessage.contains("ERROR_LIMIT_BY_FORMAT")) {
            return App.getStringRes(R.string.LOAN_ERROR_MAX_TITLES_BY_FORMAT);
        } else if (errorMessage.contains("TOO_MANY_CHECKOUTS")) {
            return App.getStringRes(R.string.LOAN_ERROR_MAX_TITLES);
        } else if (errorMessage.contains("ERROR_USER_HAS_TOO_MANY_HOLDS")) {
            return App.getStringRes(R.string.HOLD_ERROR_MAX_HOLDS_BY_USER);
        } else if (errorMessage.contains("maximum number of active devices")) {
            return App.getStringRes(R.string.DEVICES_ERROR_MAX_DEVICES);
        } else if (errorMessage.contains("NOT_ALLOWED_BY_USER_POLICY")) {
            return App.getStringRes(R.string.STRING_ERROR_USER_POLICY);
        } else if (errorMessage.contains("No Encontrado") || errorMessage.contains("ERROR_PUBLISH")) {
            return App.getStringRes(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE);
        } else if (errorMessage.contains("Checkout not found")) {
            return App.getStringRes(R.string.RENEWAL_KB_ERROR);
        } else if (errorMessage.contains("ERROR_IDENTIFY_EXISTS")) {
            return App.getStringRes(R.string.SIGNUP_ERROR_ID_EXISTS);
        } else if (errorMessage.contains("ERROR_EMAIL_EXISTS")) {
            return App.getStringRes(R.string.SIGNUP_ERROR_EMAIL_EXISTS);
        } else if (errorMessage.contains("ERROR_CREATE_USER")) {
            return App.getStringRes(R.string.SIGNUP_GENERIC_ERROR);
        } else if (errorMessage.contains("USER_HAS_PERSONAL_ACTIVE_CHALLENGE")) {
            return App.getStringRes(R.string.CHALLENGES_ERROR_MAX_CHALLENGES);
        } else if (errorMessage.contains("STARTDATE_POSTERIOR_TO_ENDDATE")) {
            return App.getStringRes(R.string.CHALLENGES_CREATION_ERROR);
        } else if (errorMessage.contains("TYPE_BAD_DEFINITION")) {
            return App.getStringRes(R.string.CHALLENGES_GENERIC_ERROR);
        } else if (errorMessage.contains("TIMEUNIT_BAD_DEFINITION")) {
            return App.getStringRes(R.string.CHALLENGES_GENERIC_ERROR);
        } else if (errorMessage.contains("AMOUNT_BAD_DEFINITION")) {
            return App.getStringRes(R.string.CHALLENGES_ERROR_IMPOSSIBLE);
        } else if (errorMessage.contains("PERIOD_INCOHERENT_WITH_TIMEUNIT")) {
            return App.getStringRes(R.string.CHALLENGES_ERROR_IMPOSSIBLE);
        } else if (errorMessage.contains("ERROR_PROMOCODE_END_DATE")) {
            return App.getStringRes(R.string.ERROR_EXPIRED_PROMO_CODE);
        } else if (errorMessage.contains("ERROR_OD_QUANEREL_LICENSE_EXPIRED")) {
            return App.getStringRes(R.string.ERROR_QUANEREL_EXPIRED_LICENSE);
        } else if (errorMessage.contains("RESULT_ERROR_HAS_RECUERDO_RECIENTE")) {
            return App.getStringRes(R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE);
        } else if (errorMessage.contains("RESULT_ERROR_USUARIO_NOT_FOUND")) {
            return App.getStringRes(R.string.LOGIN_RECOVERPASS_ERROR_USERNOTFOUND);
        } else if (App.getAppContext().getPackageName().equals("es.velvitro.odilotest") && !errorMessage.isEmpty()) {
            return errorMessage;
        } else {
            return App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
    }

}
