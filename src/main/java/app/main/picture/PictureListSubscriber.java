/*
 * Receives the tutor list, saves it in preferences and hands it to the listener.
 */
package app.main.picture;

import app.main.model.PictureListener;

import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.utils.AppPreferences;

public class PictureListSubscriber extends SingleSubscriber<List<PictureItem>> {

    private PictureListener listener;

    public PictureListSubscriber(PictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // The listener is null-checked here only, so `onSuccess` needs a non-null listener.
        if (listener != null) {
            listener.onTutorsFailed();
        }
    }

    @Override
    public void onSuccess(List<PictureItem> tutors) {
        // The tutors are saved before the listener is notified, so the listener can read them back
        // from preferences.
        AppPreferences.getInstance().setPatronsResponseTutors(tutors);
        listener.onTutorsLoaded(tutors);
    }
}
