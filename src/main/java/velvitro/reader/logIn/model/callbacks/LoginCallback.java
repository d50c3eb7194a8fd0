/*
 * Hands a raw response body to a login listener as text for the SSO redirect step. A network
 * failure, an unreadable body and a missing body all end in the listener's network-error path with
 * a generic localized message.
 */
package velvitro.reader.logIn.model.callbacks;

import es.velvitro.vodafone.R;

import okhttp3.ResponseBody;

import java.io.IOException;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<ResponseBody> {

    private final LoginInteractCallback listener;

    public LoginCallback(LoginInteractCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onNetworkError(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Retrofit returns a null body for an unsuccessful status, so the NullPointerException
            // catch sends that case to onFailure as well.
            listener.onSsoRedirect(response.body().string());
        } catch (IOException | NullPointerException ex) {
            onFailure(call, ex);
        }
    }
}
