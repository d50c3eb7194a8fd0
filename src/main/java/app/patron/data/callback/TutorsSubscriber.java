/*
 * Stores the tutor list returned by the service in AppPreferences and, on completion, hands the
 * stored list to a TutorsCallback. Errors pass their localized message instead.
 */
package app.patron.data.callback;

import java.util.Arrays;
import java.util.List;

import app.patron.data.TutorsCallback;

import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.utils.AppPreferences;

import rx.Observer;

public class TutorsSubscriber implements Observer<List<PictureItem>> {

    private final TutorsCallback callback;

    public TutorsSubscriber(TutorsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        // Reads back what onNext stored; if nothing was emitted, this is whatever list was stored
        // before.
        callback.onSuccess(AppPreferences.getInstance().getPatronsResponseTutors());
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e.getLocalizedMessage());
    }

    @Override
    public void onNext(List<PictureItem> tutors) {
        AppPreferences.getInstance().setPatronsResponseTutors(tutors);
    }
}
