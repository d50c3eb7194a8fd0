/*
 * Forwards a PatronInfo save's completion or error to an InfoCallback and discards the returned
 * PatronInfo.
 */
package app.patron.data.callback;

import app.patron.data.InfoCallback;

import velvitro.reader.picture.model.network.response.PatronInfo;

import rx.Observer;

public class SaveInfoSubscriber implements Observer<PatronInfo> {

    private final InfoCallback callback;

    public SaveInfoSubscriber(InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        callback.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        // Success fires only on completion; an error passes its localized message, which may be
        // null.
        callback.onFailure(e.getLocalizedMessage());
    }

    @Override
    public void onNext(PatronInfo patronInfo) {
    }
}
