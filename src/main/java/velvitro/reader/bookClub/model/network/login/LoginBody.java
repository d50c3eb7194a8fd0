/*
 * Gson request body for login; at construction it copies the activated user's name and password
 * from AppPreferences into the serialized username and password fields.
 */
package velvitro.reader.bookClub.model.network.login;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;

public class LoginBody {

    @SerializedName("username")
    String username;
    @SerializedName("password")
    String password;

    public LoginBody(){
        this.username = AppPreferences.getInstance().getVendorNameActivatedUser();
        this.password = AppPreferences.getInstance().getActivateUserPassword();
    }
}
