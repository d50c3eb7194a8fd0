/*
 * Adapts a single JSON response to ResultCallback, passing the result through unchanged and
 * reducing any failure to its localized message.
 */
package app.gamification.network.subscriber;

import com.google.gson.JsonObject;

import app.gamification.network.ResultCallback;

import rx.SingleSubscriber;

public class ResultSubscriber extends SingleSubscriber<JsonObject> {
    private final ResultCallback callback;

    public ResultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        // getLocalizedMessage returns null for throwables created without a message, so the
        // callback can receive null.
        callback.onError(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(JsonObject result) {
        callback.onSuccess(result);
    }
}
