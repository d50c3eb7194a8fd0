// Stand-in for the Zendesk SDK's com.zendesk.service (not served here): only the members this app calls.
package com.zendesk.service;

/** Describes why a Zendesk request failed. */
public class ErrorResponse {

    private final String responseBody;

    public ErrorResponse(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
