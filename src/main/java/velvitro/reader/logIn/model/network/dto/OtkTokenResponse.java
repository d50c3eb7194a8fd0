/*
 * Gson target for a token reply. It exposes the token and its expiresIn value, which stays 0 when
 * the key is missing, while type is parsed but has no getter.
 */
package velvitro.reader.logIn.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class OtkTokenResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("expiresIn")
    private long expiresIn;

    @SerializedName("type")
    private String type;

    public long getExpiresIn() {
        return expiresIn;
    }


    public String getToken() {
        return token;
    }

}
