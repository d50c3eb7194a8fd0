/*
 * Callbacks CyraVelSearchAdapter uses for suggest actions, the current suggestion list and record
 * clicks; CyraVelPresenter implements it.
 */
package cyravel.presenter;

import app.search.model.RecordItem;
import app.data.local.entity.SuggestionEntity;

import java.util.List;

import velvitro.reader.cyraVel.view.widgets.AddCyraVelButton;

public interface CyraVelView {
    void onSuggestAction(RecordItem item, AddCyraVelButton.SuggestStatus status);
    List<SuggestionEntity> getSuggestions();
    void onItemSuggested(RecordItem item, boolean suggestionEnabled);
}
