/*
 * Gson model for error bodies that use lower-case errorCode and errorInfo keys, unlike the
 * upper-case keys of ErrorResponse.
 */
package velvitro.reader.utils.errors.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorEnvelope {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorInfo")
    private ErrorDetail errorInfo;

    public ErrorEnvelope(String errorCode) {
        this.errorCode = errorCode;
    }


    /**
     *
     * @return String : error code
     */
    public String getErrorCode() {
           // A missing code comes back as "", so callers can compare it without a null check;
           // getErrorInfo may still return null.
           return errorCode == null ? "" : errorCode;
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
     * @param errorCode : error code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
