// Stand-in for the Zendesk SDK's com.zendesk.service (not served here): only the members this app calls.
package com.zendesk.service;

/** Receives the outcome of a Zendesk request: either a result or an error. */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
