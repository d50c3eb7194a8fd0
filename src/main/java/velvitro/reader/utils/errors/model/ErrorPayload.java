/*
 * Gson model with code, error and url keys. url starts as "", so it stays empty when the JSON
 * omits it, while code and error stay null.
 */
package velvitro.reader.utils.errors.model;

import com.google.gson.annotations.SerializedName;

public class ErrorPayload {

    @SerializedName("code")
    private String code;

    @SerializedName("error")
    private String error;

    @SerializedName("url")
    private String url = "";

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
}
