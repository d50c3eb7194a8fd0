package velvitro.reader.utils.player;

import java.util.Observable;

/**
 * Passes the key codes of the media buttons (headset, bluetooth) to the observing media screens
 */
public class MediaButtonObservable extends Observable {

    private static MediaButtonObservable instance;

    private MediaButtonObservable() {
    }

    public static synchronized MediaButtonObservable getInstance() {
        if (instance == null) {
            instance = new MediaButtonObservable();
        }
        return instance;
    }

    /**
     * @param keyCode KeyEvent key code of the media button pressed
     */
    public void onMediaButton(int keyCode) {
        setChanged();
        notifyObservers(keyCode);
    }
}
