/*
 * Wraps a failed HTTP response, or an explicit code and error text, in an IOException that carries
 * a CheckoutError with a numeric code and detail text. getLocalizedMessage reports that error.
 * getMessage returns a separate message string that only the three-argument constructor sets, so
 * it stays empty for response-based instances.
 */
package velvitro.reader.utils.network.exceptions;

import okhttp3.Response;

import java.io.IOException;

import velvitro.reader.utils.errors.CheckoutError;

public class ResponseException extends IOException {

    private CheckoutError error;
    private String message = "";

    public ResponseException(Response response) {

        String bodyMessage = "";

        try {

            // The body is read once here; an absent or empty body makes the next line use the HTTP
            // status message instead.
            bodyMessage = response.body() != null ? response.body().string() : "";

            this.error = new CheckoutError(response.code(), bodyMessage.isEmpty() ? response.message() : bodyMessage);

        } catch (IOException ex) {
            // If reading the body fails, the status code and status message are still kept.
            this.error = new CheckoutError(response.code(), response.message());
        }
    }

    public ResponseException(String code, String error, String message) {

        int errorCode = 0;

        try {
            // A code that is not a decimal integer, such as "E12", ends up as 0.
            errorCode = Integer.parseInt(code);
        } catch (NumberFormatException ex) {
            errorCode = 0;
        }

        this.error = new CheckoutError(errorCode, error);

        this.message = message;
    }

    public int getErrorCode() {
        return (this.error == null ? 0 : this.error.getCode());
    }

    public CheckoutError getError() {
        return this.error;
    }

    @Override
    public String getLocalizedMessage() {
        return this.error.toString();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
