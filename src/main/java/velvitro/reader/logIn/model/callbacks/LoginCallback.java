package velvitro.reader.logIn.model.callbacks;

import es.velvitro.vodafone.R;

import j.d0;

import java.io.IOException;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<d0> {

    private final LoginListener listener;

    public LoginCallback(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<d0> call, Throwable t) {
        listener.onError(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    @Override
    public void onResponse(Call<d0> call, Response<d0> response) {
        try {
            listener.onSuccess(response.body().string());
        } catch (IOException | NullPointerException ex) {
            onFailure(call, ex);
        }
    }
}
