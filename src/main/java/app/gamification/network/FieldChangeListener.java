package app.gamification.network;

import android.util.Pair;

import java.util.List;

import velvitro.reader.gamification.model.network.dto.PictureColor;

/**
 * Receives the avatar colours/pictures of a list of users (pairs user id - colour).
 */
public interface FieldChangeListener {

    void onColorsLoaded(List<Pair<String, PictureColor>> colors);

    void onError(String error);
}
