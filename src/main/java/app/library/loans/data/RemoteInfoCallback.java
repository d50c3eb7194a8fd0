package app.library.loans.data;

import velvitro.reader.library.model.network.response.Reservation;

/** Result of returning a loan. */
public interface RemoteInfoCallback {

    void onSuccess(Reservation result);

    void onError(String message);
}
