/*
 * Carries the user profile and tokens returned by the login endpoints, which Gson fills from the
 * JSON keys named in @SerializedName. Most string fields start as "", so a missing key reads as ""
 * rather than null. An explicit JSON null still sets the field to null, and that is why getId and
 * getProfilePictureUrl turn null back into "". The token fields can only be read through
 * getAccessToken, which packs them into an AccessToken model.
 */
package velvitro.reader.logIn.model.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import velvitro.reader.logIn.model.models.AccessToken;

public class LoginResponse {

    public LoginResponse() {
    }

    @SerializedName("id")
    public String id = "";

    @SerializedName("externalId")
    public String externalId = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("email")
    public String email = "";

    @SerializedName("session")
    public String session = "";

    @SerializedName("profilePictureUrl")
    public String profilePictureUrl = "";

    @SerializedName("customer")
    public String customer = "";

    @SerializedName("locale")
    public String locale = "";

    @Expose
    @SerializedName("role")
    private String role;

    /**
     * Stays 0 when the response has no lastLogin key.
     */
    @SerializedName("lastLogin")
    public long lastLogin = 0;

    @SerializedName("gender")
    private String gender = "";

    @SerializedName("birthDate")
    private String birthDate = "";

    @SerializedName("address")
    private String address = "";

    @SerializedName("zipCode")
    private String zipCode = "";

    @SerializedName("city")
    private String city = "";

    @SerializedName("state")
    private String state = "";

    @SerializedName("country")
    private String country = "";

    @SerializedName("phone")
    private String phone = "";

    @SerializedName("observations")
    private String observations = "";

    @SerializedName("fax")
    private String fax = "";

    @SerializedName("contactPerson")
    private String contactPerson = "";

    @SerializedName("addressType")
    private String addressType = "";

    @SerializedName("countryOrigin")
    private String countryOrigin = "";

    @SerializedName("courseGroup")
    private String courseGroup = "";

    @SerializedName("academicYear")
    private String academicYear = "";

    @SerializedName("centre")
    public String centre = "";

    @SerializedName("department")
    private String department = "";

    @SerializedName("course")
    private String course = "";

    @SerializedName("trainingCycle")
    private String trainingCycle = "";

    @SerializedName("company")
    private String company = "";

    @SerializedName("position")
    private String position = "";

    /**
     * Unlike the profile strings, the two token fields have no default, so they are null when the
     * keys are missing.
     */
    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("showRecommendations")
    private boolean showRecommendations;

    /**
     * Stays -1 when the key is missing, so an AccessToken built from such a response carries -1
     * rather than 0.
     */
    @SerializedName("expiresIn")
    private long expiresIn = -1;

    /**
     * Created by the first getAccessToken call and reused by later calls.
     */
    private AccessToken accessTokenModel;

    @SerializedName("interestsFilled")
    private boolean interestsFilled;

    @SerializedName("autoAcceptHolds")
    private boolean autoAcceptHolds;

    @SerializedName("tutorsFilled")
    private boolean tutorsFilled;

    @SerializedName("termsAccepted")
    private boolean termsAccepted;

    @SerializedName("passwordChanged")
    public boolean passwordChanged;

    @SerializedName("code")
    public String code = "";

    @SerializedName("function")
    public String function = "";

    public long getLastLogin() {
        return lastLogin;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl == null ? "" :  profilePictureUrl;
    }

    /**
     * Each call hands back the same AccessToken instance after copying the three token values into
     * it again. A response with no token keys yields null tokens and an expiry of -1.
     */
    public AccessToken getAccessToken() {
        if (accessTokenModel == null) {
            accessTokenModel = new AccessToken();
        }
        accessTokenModel.setRefreshToken(refreshToken);
        accessTokenModel.setAccessToken(accessToken);
        accessTokenModel.setExpiresIn(expiresIn);
        return accessTokenModel;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public boolean isInterestsFilled() {
        return interestsFilled;
    }

}
