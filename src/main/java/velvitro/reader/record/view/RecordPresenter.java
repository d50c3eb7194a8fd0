/*
 * Declares the presenter contract used by the record screen's sub-views. RecordFragment hands an
 * implementation to PhysicalFragment together with the list of copies. Almost every member is a
 * void notification that pushes one piece of state or one event: loading, enabled, read and
 * selection flags, progress, text fields, format, cover, rating, reviews, links or errors. isReady
 * is the only query.
 */
package velvitro.reader.record.view;

import app.format.BookFormat;
import app.search.model.RecordItem;

import java.util.List;

import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;

public interface RecordPresenter {

    void onSetLoading(boolean isDownloadDialogVisible);

    void onSetEnabled(boolean isPartialDownloaded);

    void onSetRead(boolean availableInPhysicalMedia);

    /**
     * Four booleans of the same type: callers must keep this exact positional order, since swapped
     * arguments still compile.
     */
    void onSetFlags(boolean disableMenu, boolean isReloadRecord, boolean multipleEnabled, boolean isResumeReading);

    void onReload();

    void onHide();

    void onDismiss();

    boolean isReady();

    /**
     * Takes an int percentage for the progress display.
     */
    void onShowProgress(int percent);

    void onShowTitle(String record);

    void onShowNote(String storedNote);

    void onShowItem(RecordPhysicalInfo copyInfo);

    void onShowSubtitle(String subtitle);

    void onShowFormat(BookFormat format);

    void onSetSelected(boolean hasPendingTransactions);
    
    void onSetVisible(boolean visible);

    void onShowMoreReview();

    void onShowRating(float rating);
    
    void onShowEmpty();

    void onShowError();

    void onShowCover(FooterItem footerItem);

    void onShowReview(RecordRating rating);

    void onShowReviews(List<ReviewEntry> reviewList);

    void onShowLink(String securedScheme);

    void onShowLoading();

    void onShowPage(int recordPages);

    void onShowDate(String recordDate);

    void onShowBook(FollowedAuthor recordAuthor);

    void onShowAuthor(String recordAuthor);

    void onShowDownload(FollowedAuthor recordAuthor);

    void onShowRecord(RecordItem recordItem);

    /**
     * Title comes before subtitle; both are strings, so the order is not checked.
     */
    void onShowDetails(String recordTitle, String recordSubtitle);

    void onShowDescription(String recordDescription);

    void onGenericError();

}
