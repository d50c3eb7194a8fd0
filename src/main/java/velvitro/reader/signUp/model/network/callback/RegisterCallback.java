package velvitro.reader.signUp.model.network.callback;

import java.io.IOException;

import m.j_2;

import app.signup.model.SignUpListener;
import velvitro.reader.signUp.model.network.response.RegisterResponse;

import retrofit2.HttpException;

public class RegisterCallback extends j_2<RegisterResponse> {

    private final SignUpListener callback;

    public RegisterCallback(SignUpListener callback) {
        this.callback = callback;
    }

    @Override
    public void b(Throwable throwable) {
        if (callback != null) {
            if (throwable instanceof HttpException) {
                try {
                    String byteStream = ((HttpException) throwable).response().errorBody().string();
                    callback.onFailure(byteStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getLocalizedMessage());
                }
            } else {
                callback.onFailure(throwable.getLocalizedMessage());
            }
        }
    }

    @Override
    public void c(RegisterResponse registerResponse) {
        if (callback != null) {
            callback.onSuccess(registerResponse.getStatus());
        }
    }
}
