/*
 * Gson model of the registration reply; only status is exposed, which RegisterCallback forwards to
 * its listener.
 */
package velvitro.reader.signUp.model.network.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;

    public String getStatus() {
        return status;
    }
}
