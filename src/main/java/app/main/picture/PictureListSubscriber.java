package app.main.picture;

import app.main.model.PictureListener;

import java.util.List;

import m.j_2;

import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.utils.AppPreferences;

public class PictureListSubscriber extends j_2<List<PictureItem>> {

    private PictureListener listener;

    public PictureListSubscriber(PictureListener listener) {
        this.listener = listener;
    }

    @Override
    public void b(Throwable e) {
        if (listener != null) {
            listener.onPicturesFailed();
        }
    }

    @Override
    public void c(List<PictureItem> authors) {
        AppPreferences.getInstance().setPatronsResponseTutors(authors);
        listener.onPicturesLoaded(authors);
    }
}
