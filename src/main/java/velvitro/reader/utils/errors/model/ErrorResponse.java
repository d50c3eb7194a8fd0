/*
 * Gson model for bodies with upper-case ERROR and ERRORINFO keys, which CheckoutError builds from
 * the raw error text.
 */
package velvitro.reader.utils.errors.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @Expose
    @SerializedName("ERROR")
    private String errorMessage;

    @SerializedName("ERRORINFO")
    private ErrorDetail errorInfo;

    /**
     *
     * @return String : error message
     */
    public String getErrorMessage() {
        // Null comes back as "", which CheckoutError relies on to spot a parsed body without an
        // ERROR key and to run its string tests without null checks.
        return this.errorMessage == null ? "" : errorMessage;
    }

    /**
     *
     * @return ErrorDetail : error info
     */
    public ErrorDetail getErrorInfo() {
        return errorInfo;
    }

    /**
     *
     * @param errorMessage : error message
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
