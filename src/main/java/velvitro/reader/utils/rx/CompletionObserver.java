/*
 * Rx observer base that ignores emitted items and reduces the end of a stream to two hooks:
 * completion, or an error's localized message, which may be null.
 */
package velvitro.reader.utils.rx;

import rx.Observer;

public abstract class CompletionObserver implements Observer<Object> {

    @Override
    public void onCompleted() {
        handleCompleted();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(Object o) {}

    protected abstract void handleCompleted();

    protected abstract void handleError(String error);

}
