/*
 * Wraps the register service built for one client library. It posts registration parameters with
 * or without a library code, reads the stored app configuration, and validates postal codes
 * against the configured lookup URL. Results go back to the caller through a SignUpListener
 * wrapped in RegisterCallback, or through the given SingleSubscriber.
 */
package app.signup.model;

import java.util.ArrayList;

import rx.SingleSubscriber;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.signUp.model.network.RegisterService;
import velvitro.reader.signUp.model.network.RegisterServiceProvider;
import velvitro.reader.signUp.model.network.callback.RegisterCallback;
import velvitro.reader.signUp.model.network.request.RegisterParam;
import velvitro.reader.signUp.model.network.response.PostalCodeInfo;
import velvitro.reader.utils.AppPreferences;

public class SignUpRepository {

    private final RegisterService service;

    public SignUpRepository(ClientLibrary library) {
        this.service = new RegisterServiceProvider(library).createService();
    }

    public AppConfig getLibraryData() {
        return AppPreferences.getInstance().getConfiguration();
    }

    public void register(String libraryCode, ArrayList<RegisterParam> body, SignUpListener listener) {
        // A null library code selects the service call that takes only the body.
        if (libraryCode != null) {
            service.postRegister(libraryCode, body).subscribe(new RegisterCallback(listener));
        } else {
            service.postRegister(body).subscribe(new RegisterCallback(listener));
        }
    }

    public void validatePostalCode(String code, SingleSubscriber<PostalCodeInfo> observer) {
        AppConfig appConfig = AppPreferences.getInstance().getConfiguration();
        // With no stored configuration, no request is made and the observer is never called.
        if (appConfig != null)
            service.getValidateCodePostal(appConfig.getQueryCepUrl() + code).subscribe(new SingleSubscriber<PostalCodeInfo>() {
                @Override
                public void onError(Throwable e) {
                    observer.onError(e);
                }

                @Override
                public void onSuccess(PostalCodeInfo data) {
                    observer.onSuccess(data);
                }
            });
    }
}
