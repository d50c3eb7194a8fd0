/*
 * Receives either the raw JSON object of a response or an error message.
 */
package app.gamification.network;

import com.google.gson.JsonObject;

public interface ResultCallback {
    void onSuccess(JsonObject result);

    void onError(String error);
}
