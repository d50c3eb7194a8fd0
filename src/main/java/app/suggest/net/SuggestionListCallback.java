/*
 * Receives a loaded list of suggestion entities in one call.
 */
package app.suggest.net;

import java.util.List;

import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;

public interface SuggestionListCallback {
    void onListLoaded(List<CyraVelEntity> list);
}
