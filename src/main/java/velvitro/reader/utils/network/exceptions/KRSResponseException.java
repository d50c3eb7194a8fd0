/*
 * Turns an error payload from a login-related response into an IOException whose text is a
 * localized string picked by the payload's code. A static table, filled once when the class loads,
 * maps the codes KRS-1 through KRS-5 to string resources, and both message getters read that same
 * table.
 */
package velvitro.reader.utils.network.exceptions;

import es.velvitro.vodafone.R;

import java.io.IOException;
import java.util.HashMap;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.errors.model.ErrorPayload;

public class KRSResponseException extends IOException {

    private static HashMap<String, String> messages = new HashMap<>();

    static {
        messages.put("KRS-1", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS1));
        messages.put("KRS-2", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS2));
        messages.put("KRS-3", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS3));
        messages.put("KRS-4", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS4));
        messages.put("KRS-5", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS5));
    }

    private final ErrorPayload krsError;


    public KRSResponseException(ErrorPayload krsResponse) {
        this.krsError = krsResponse;
    }


    @Override
    public String getLocalizedMessage() {
        // HashMap.get gives null for any code other than the five keys, so both getters then
        // return null.
        return messages.get(this.krsError.getCode());
    }

    @Override
    public String getMessage() {
        return messages.get(this.krsError.getCode());
    }
}
