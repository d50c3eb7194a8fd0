/*
 * Sends the current user's tutor emails to the patrons service and reports the result. The request
 * is observed on the Android main thread, so TutorsSubscriber stores the returned list and calls
 * the callback on that thread.
 */
package app.patron.data;

import java.util.List;

import app.patron.data.callback.TutorsSubscriber;

import velvitro.reader.settings.model.network.PatronsConfigServiceProvider;
import velvitro.reader.utils.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;

public class TutorsUpdater {

    private PatronsConfigServiceProvider api;

    public TutorsUpdater() {
        this.api = new PatronsConfigServiceProvider();
    }

    /**
     * Updates current patron's tutors
     * @param tutors Tutors to update
     * @param callback Async callback
     */
    public void updateTutors(List<String> tutors, TutorsCallback callback) {
        api.createService().postPatronsTutors(AppPreferences.getInstance().getUserId(), tutors)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TutorsSubscriber(callback));
    }
}
