/*
 * Two outcomes: the tutor list on success, or a failure with no details.
 */
package app.main.model;

import java.util.List;

import velvitro.reader.picture.model.network.response.PictureItem;

/** Receives the patron's tutors. */
public interface PictureListener {

    void onTutorsLoaded(List<PictureItem> response);

    void onTutorsFailed();
}
