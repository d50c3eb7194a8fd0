/*
 * Fetches one page of the current user's holds from the network and delivers it on the Android
 * main thread to a subscriber that saves and reports it.
 */
package app.holds;

import app.data.dao.BookDao;
import app.holds.listing.HoldsListSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.holds.model.network.HoldsApiProvider;
import velvitro.reader.utils.AppPreferences;

public class HoldsLoader {
    private final HoldsApiProvider holdsService;
    private final BookDao database;

    public HoldsLoader() {
        holdsService = new HoldsApiProvider();
        database = App.getDatabase().getHoldsDao();
    }

    public void loadHolds(int batchSize, int pageNumber, HoldsCallback callback) {
        // Batch size and page number are sent as strings; page 0 tells the subscriber to clear
        // stored holds first.
        holdsService.createHoldsServices().getHoldsList(AppPreferences.getInstance().getUserId(), String.valueOf(batchSize), String.valueOf(pageNumber))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HoldsListSubscriber(callback, pageNumber == 0));
    }
}
