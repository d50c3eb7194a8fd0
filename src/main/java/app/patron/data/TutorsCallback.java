/*
 * Receives the updated tutor list, or an error message on failure.
 */
package app.patron.data;

import java.util.List;

import velvitro.reader.picture.model.network.response.PictureItem;

public interface TutorsCallback {
    void onFailure(String error);

    void onSuccess(List<PictureItem> response);
}
