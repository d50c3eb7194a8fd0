package app.feature.record.data;

import java.util.List;

import velvitro.reader.library.model.network.response.LibraryRecord;
import velvitro.reader.record.model.network.request.RecordRecommendationType;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.ExternalLink;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.RecordItem;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewResponse;

/**
 * Results of the record page requests (implemented by app.feature.record.presenter.RecordPresenter).
 */
public interface ActionListener {

    /** An action (favourite, cancel hold, checkout/hold) succeeded. */
    void onActionResult(ActionKind actionKind);

    /** An action failed with the given message. */
    void onActionFailed(String message, ActionKind actionKind);

    void onRecordLoaded(RecordDetail recordDetail);

    /** The record could not be loaded. */
    void onRecordUnavailable();

    void onDetailsLoaded(Availability availability, boolean isLegacy);

    /** The title was borrowed: it is now on loan. */
    void showOnLoanState();

    /** The hold to cancel is not known locally. */
    void onRequestFailed();

    void onCommentPosted(String title, ExternalLink externalLink);

    void onExternalLinkError();

    void onHoldStatus(RecordPhysicalInfo info);

    void showRecommendations(List<RecordItem> list, RecordRecommendationType recordRecommendationType);

    void onBooksLoaded(List<LibraryRecord> list);

    void openNubePlayer(String url);

    void onRelatedLoaded(List<ReviewResponse> list);

    void onLibraryLoaded(RecordRating recordRating);
}
