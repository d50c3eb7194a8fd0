/*
 * RxJava subscriber that turns a registration reply into SignUpListener calls. On success it
 * passes on the response status. An HTTP error passes the raw error body text, and any other error
 * passes its localized message. A null listener makes both paths do nothing.
 */
package velvitro.reader.signUp.model.network.callback;

import java.io.IOException;

import rx.SingleSubscriber;

import app.signup.model.SignUpListener;
import velvitro.reader.signUp.model.network.response.RegisterResponse;

import retrofit2.HttpException;

public class RegisterCallback extends SingleSubscriber<RegisterResponse> {

    private final SignUpListener callback;

    public RegisterCallback(SignUpListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            if (throwable instanceof HttpException) {
                try {
                    // OkHttp's string() reads the whole body and can be read only once. A read
                    // failure falls through to the IOException message instead.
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
    public void onSuccess(RegisterResponse registerResponse) {
        if (callback != null) {
            // Only the status reaches the listener; userId is not passed on.
            callback.onSuccess(registerResponse.getStatus());
        }
    }
}
