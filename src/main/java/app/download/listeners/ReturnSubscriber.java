package app.download.listeners;

import app.library.loans.data.RemoteInfoCallback;

import rx.SingleSubscriber;

import velvitro.reader.library.model.network.response.Reservation;

/**
 * Result of returning a loan (checkout return request): the server's reservation, or the error message.
 */
public class ReturnSubscriber extends SingleSubscriber<Reservation> {

    private final RemoteInfoCallback callback;

    public ReturnSubscriber(RemoteInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Reservation reservation) {
        callback.onSuccess(reservation);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }
}
