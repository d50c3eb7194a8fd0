/*
 * Gson request body for a session: one account id in a one-element array, plus a fixed external
 * listener id.
 */
package velvitro.reader.quanerel.model.network;

import com.google.gson.annotations.SerializedName;

public class SessionRequest {

	@SerializedName("external_listener_id")
	String externalListenerId = "Nubeplayer";
	@SerializedName("account_ids")
	final String[] accountIds = new String[1];

	public SessionRequest(final String accountId) {
		accountIds[0] = accountId;
	}

}
