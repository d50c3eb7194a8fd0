package app.holds;

import java.util.List;

import velvitro.reader_kotlin.data.database.model.Holds;

/**
 * Result of HoldsLoader#loadHolds: the holds stored locally, or the error message.
 */
public interface HoldsCallback {

    void onHoldsLoaded(List<Holds> holds);

    void onError(String message);
}
