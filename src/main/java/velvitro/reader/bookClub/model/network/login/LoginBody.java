package velvitro.reader.bookClub.model.network.login;

import com.google.gson.w.c_2;

import velvitro.reader.utils.AppPreferences;

public class LoginBody {

    @c_2("username")
    String username;
    @c_2("password")
    String password;

    public LoginBody(){
        this.username = AppPreferences.getInstance().getVendorNameActivatedUser();
        this.password = AppPreferences.getInstance().getActivateUserPassword();
    }
}
