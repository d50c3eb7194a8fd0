/*
 * Gson model for a response whose "token" field is the session token.
 */
package velvitro.reader.bookClub.model.network.token;

import com.google.gson.annotations.SerializedName;

public class SessionTokenResponse {

	@SerializedName("token")
	public String token;
}
