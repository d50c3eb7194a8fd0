/*
 * Adapts a Single of user-id and PictureColor pairs to FieldChangeListener. The list is passed on
 * as received. On failure only the throwable's localized message reaches the listener, and that
 * message can be null.
 */
package app.gamification.network.subscriber;

import android.util.Pair;

import java.util.List;

import app.gamification.network.FieldChangeListener;
import rx.SingleSubscriber;
import velvitro.reader.gamification.model.network.dto.PictureColor;

public class ColorsSubscriber extends SingleSubscriber<List<Pair<String, PictureColor>>> {
    private final FieldChangeListener listener;

    public ColorsSubscriber(FieldChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<Pair<String, PictureColor>> colors) {
        listener.onColorsLoaded(colors);
    }
}
