/*
 * Forwards a PatronInfo save's outcome to a UserInfoCallback and stores each PatronInfo the
 * service returns in AppPreferences.
 */
package app.patron.data.callback;

import app.patron.data.UserInfoCallback;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.utils.AppPreferences;

import rx.Observer;

public class SaveInfoStoreSubscriber implements Observer<PatronInfo> {

    private final UserInfoCallback callback;

    public SaveInfoStoreSubscriber(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        callback.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e.getLocalizedMessage());
    }

    @Override
    public void onNext(PatronInfo patronInfo) {
        // Runs before onCompleted, so the stored patron is already updated when onSuccess fires.
        AppPreferences.getInstance().setPatronsResponse(patronInfo);
    }
}
