/*
 * Receives a list of LibraryRecord from an RxJava 1 Single and passes it to the ActionListener
 * through onBooksLoaded. Before passing it on, it stamps the record id given at construction onto
 * every record. A failure is turned into an empty list, so the listener gets onBooksLoaded in
 * either case.
 */
package app.catalog.callbacks;

import java.util.List;

import velvitro.reader.library.model.network.response.LibraryRecord;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Images (gallery) of a record. */
public class AuthorRecordsCallback extends SingleSubscriber<List<LibraryRecord>> {

    private final ActionListener listener;
    private final String recordId;

    public AuthorRecordsCallback(String recordId, ActionListener listener) {
        this.listener = listener;
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(List<LibraryRecord> result) {
        // Overwrites the record id of each returned record with the one this callback was built
        // with, whatever id the response carried.
        for (LibraryRecord record : result) record.setRecordId(recordId);
        listener.onBooksLoaded(result);
    }

    @Override
    public void onError(Throwable error) {
        // A fresh empty list stands for failure; the error itself is not passed on.
        listener.onBooksLoaded(new java.util.ArrayList<>());
    }
}
