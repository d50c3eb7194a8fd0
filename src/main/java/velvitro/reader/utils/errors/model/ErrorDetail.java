/*
 * Holds the ERRORINFO block of an error body. Gson fills errorCode from the
 * ERROR_TIME_BETWEEN_LOANS key, and CheckoutError formats that value into its message.
 */
package velvitro.reader.utils.errors.model;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

    @SerializedName("ERROR_TIME_BETWEEN_LOANS")
    private String errorCode;

    @SerializedName("url")
    private String url;


    /**
     *
     * @return String : error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     *
     * @return String : error url
     */
    public String getUrl() {
        // Unlike getErrorCode, which may return null, a missing url comes back as "".
        return url == null ? "" : url;
    }
}
