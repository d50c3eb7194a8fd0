/*
 * Takes one page of hold items from a single network request, turns each into a stored hold
 * record, saves it and passes the saved records to a callback, while failures reach the callback
 * as a message. When built for the first page, it empties the hold table before saving.
 */
package app.holds.listing;

import app.data.dao.BookDao;
import velvitro.reader_kotlin.data.database.model.Holds;
import app.holds.HoldsCallback;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.holds.model.network.dto.HoldItem;

public class HoldsListSubscriber extends SingleSubscriber<List<HoldItem>> {
    private final HoldsCallback listener;
    private final BookDao database;
    private boolean firstLoad;

    public HoldsListSubscriber(HoldsCallback listener, boolean firstLoad) {
        this.listener = listener;
        this.database = App.getDatabase().getHoldsDao();
        this.firstLoad = firstLoad;
    }

    @Override
    public void onError(Throwable e) {
        // The callback gets only the localized message, which is null when the throwable carries
        // none.
        listener.onError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<HoldItem> holdItems) {
        // The stored holds are replaced by the first page only
        if (firstLoad) {
            database.deleteAll();
            firstLoad = false;
        }
        List<Holds> bookList = new ArrayList<>();

        for (HoldItem holdItem : holdItems) {
            Holds bookEntity = new Holds(
                    holdItem.getId(), holdItem.getRecordId(), holdItem.isAvailable(),
                    holdItem.getStartTime(), holdItem.getNotifiedTime(), holdItem.getAvailableUntilTime(),
                    holdItem.getStatus(), holdItem.getIssueDate(),
                    holdItem.getTitle(), holdItem.getAuthor(), holdItem.getCoverUrl(),
                    holdItem.getFormatKey(), holdItem.getSpecialFormat(), holdItem.getParentRecordId());

            // Records are inserted one by one, so an empty first page still clears the table and
            // reports an empty list.
            database.insert(bookEntity);
            bookList.add(bookEntity);
        }

        listener.onHoldsLoaded(bookList);
    }
}
