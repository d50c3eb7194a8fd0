/*
 * Gson model of a session token with its id, creation and expiration times, library and user; only
 * expirationTime and token are public, and the class has no accessors.
 */
package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.SerializedName;

public class SessionToken {

    @SerializedName("id")
    private String sessionId;
    @SerializedName("creationTime")
    private long creationTime;
    @SerializedName("expirationTime")
    public long expirationTime;
    @SerializedName("token")
    public String token;
    @SerializedName("libraryId")
    private String libraryId;
    @SerializedName("userId")
    private String userId;
}
