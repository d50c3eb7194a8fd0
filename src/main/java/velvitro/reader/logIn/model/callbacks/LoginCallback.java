package velvitro.reader.logIn.model.callbacks;

import es.velvitro.vodafone.R;

import okhttp3.ResponseBody;

import java.io.IOException;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<ResponseBody> {

    private final LoginListener listener;

    public LoginCallback(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onError(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            listener.onSuccess(response.body().string());
        } catch (IOException | NullPointerException ex) {
            onFailure(call, ex);
        }
    }
}
