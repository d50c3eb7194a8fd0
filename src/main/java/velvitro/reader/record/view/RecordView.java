/*
 * Contract the record presenter uses to drive the record screen. RecordFragment implements it: it
 * pushes child screens for physical copies, descendants, fascicles, all reviews and the issue
 * calendar, and sends navigation, follow and reload events to the main view.
 */
package velvitro.reader.record.view;

import app.search.model.RecordItem;

import java.util.List;

import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.ReviewEntry;

public interface RecordView {

    void showPhysicalDetails(List<RecordPhysicalInfo.CopyInfo> copyInfoList, RecordPresenter recordPresenter);

    void showPhysicalDescendants(List<RecordPhysicalInfo.Descendant> descendant);

    void showPhysicalFascicles(List<RecordPhysicalInfo.Fascicle> fascicle);

    /**
     * RecordFragment reads these three strings by position as auth token, callback URL and form
     * widget URL.
     */
    void openReviewWriter(String securedScheme, String basicAuth, String ctAuthToken);

    void showAllReviews(List<ReviewEntry> recordReviewList);

    void onReload();

    void showOpenBookError();

    void updateReviews(List<ReviewEntry> recordReviewList);

    RecordItem getRecord();

    void onOpenLink(String recordId);

    void onShareRecord(String template, String body);

    /**
     * When the boolean is true, RecordFragment also leaves the record screen once the dialog is
     * confirmed.
     */
    void showDialogError(String errorMessage, boolean closeRecord);

    void showIssueCalendar(RecordItem recordHighLights);

    void onAddFavorite(FollowedAuthor positionRecord);

    void onRemoveFavorite(FollowedAuthor positionRecord);

    void showPhysicalInfo(RecordPhysicalInfo.CopyInfo physicalInfo);

    void onClose();

    void showMagazineViewer(RecordItem record, boolean downloadDialogIsVisible);

    void onStartReading();
    
}
