/*
 * Receives either the loaded ranking or an error message string.
 */
package app.gamification.network;

import velvitro.reader.gamification.model.network.dto.Ranking;

public interface RankingCallback {

    void onSuccess(Ranking result);

    void onError(String error);
}
