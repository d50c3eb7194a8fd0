/*
 * Posts a PatronInfo for the current user id to the patrons service by two paths that differ only
 * in their subscriber. saveInfo reports success or failure without keeping the reply. saveUserInfo
 * also stores the returned PatronInfo in AppPreferences. Both deliver their callbacks on the
 * Android main thread.
 */
package app.patron.data;

import app.patron.data.callback.SaveInfoStoreSubscriber;
import app.patron.data.callback.SaveInfoSubscriber;

import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.settings.model.network.PatronsConfigServiceProvider;
import velvitro.reader.utils.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;

public class UserInfoUpdater {

    private PatronsConfigServiceProvider api;

    public UserInfoUpdater() {
        this.api = new PatronsConfigServiceProvider();
    }

    public void saveInfo(PatronInfo patronInfo, InfoCallback callback) {
        api.createService().postPatronsInfo(AppPreferences.getInstance().getUserId(), patronInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveInfoSubscriber(callback));
    }

    /**
     * Read from the stored app configuration, not from the service.
     */
    public int getMaxItems() {
        return AppPreferences.getInstance().getConfiguration().getShowUserData();
    }

    public void saveUserInfo(PatronInfo user, UserInfoCallback callback) {
        api.createService().postPatronsInfo(AppPreferences.getInstance().getUserId(), user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveInfoStoreSubscriber(callback));
    }
}
