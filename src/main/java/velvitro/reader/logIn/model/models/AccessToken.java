/*
 * Holds a token pair and its expiry as mapped by Gson. The string getters turn null into empty
 * text, and isValid decides whether callers store the token.
 */
package velvitro.reader.logIn.model.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToken {

  @Expose @SerializedName("tokenType") private String tokenType = "";
  @Expose @SerializedName("accessToken") private String accessToken = "";
  /**
   * The default of -1 makes a token whose JSON lacks expiresIn fail isValid.
   */
  @Expose @SerializedName("expiresIn") private long expiresIn = -1;
  @Expose @SerializedName("refreshToken") private String refreshToken = "";

  public String getAccessToken() {
    return (accessToken == null) ? "" : accessToken;
  }

  public long getExpiresIn() {
    return expiresIn;
  }

  public String getRefreshToken() {
    return (refreshToken == null) ? "" : refreshToken;
  }

  /**
   * Requires a positive expiry and non-empty access and refresh strings; e.g. expiresIn 0 or an
   * empty refresh token makes it false.
   */
  public boolean isValid() {
    return expiresIn > 0 &&
        accessToken != null && !accessToken.isEmpty() &&
        refreshToken != null && !refreshToken.isEmpty();
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setExpiresIn(long expiresIn) {
    this.expiresIn = expiresIn;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
