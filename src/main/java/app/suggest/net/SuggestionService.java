/*
 * Joins the remote suggestion repository, used for sending, removing and paging suggestions, with
 * the local suggestion DAO, used for lookups. request wraps a RecordItem in a new entity marked
 * WAITING before sending it. erase marks a local entity ERASED and asks the remote side to remove
 * it by its id turned into a string. Remote results arrive through the SuggestionCallback passed
 * in. The two paging methods differ only in the refresh flag they pass.
 */
package app.suggest.net;

import app.data.dao.SuggestionDao;
import app.data.local.entity.SuggestionEntity;
import app.search.model.RecordItem;
import app.suggest.status.SuggestionStatus;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.cyraVel.model.network.CyraVelRepository;
import velvitro.reader.cyraVel.model.network.suggestion.CyraVelEntity;

public class SuggestionService {

    private final CyraVelRepository suggestionRemote;

    private final SuggestionDao suggestionDao;

    public SuggestionService() {
        suggestionRemote = new CyraVelRepository();

        suggestionDao = App.getDatabase().getSuggestDao();
    }

    public void request(RecordItem item, SuggestionCallback callback) {

        CyraVelEntity suggestion = new CyraVelEntity(
                item
        );

        // The status is stored as the enum's text form, which SuggestionStatus.fromString can
        // parse back.
        suggestion.setStatus(SuggestionStatus.WAITING.toString());

        suggestionRemote.addSuggest(suggestion, callback);
    }

    public SuggestionEntity findById(String recordId) {
        return suggestionDao.findByNInf(recordId);
    }

    public List<SuggestionEntity> getSuggestions() {
        return suggestionDao.getAll();
    }

    public void erase(SuggestionEntity suggestion, SuggestionCallback callback) {

        // A null suggestion, for example when eraseByFile finds no local row, does nothing, and
        // the callback is never called.
        if (suggestion != null) {
            // Changes only the in-memory entity; nothing in this method writes the new status back
            // through the DAO.
            suggestion.setStatus(SuggestionStatus.ERASED.toString());

            suggestionRemote.removeSuggest(String.valueOf(suggestion.getId()), callback);
        }
    }

    public void eraseByFile(RecordItem file, SuggestionCallback callback) {

        // Looks up the local row by the file's record id; a null file throws before the lookup.
        SuggestionEntity suggestion = suggestionDao.findByNInf(file.getRecordId());

        erase(suggestion, callback);
    }

    public void requestPage(int page, int pageSize, String orderField, String orderType, SuggestionCallback callback) {
        // Passes false as the refresh flag; requestPageRefresh below is identical except it passes
        // true.
        suggestionRemote.loadSuggestionList(page, pageSize, orderField, orderType, false, callback);
    }

    public void requestPageRefresh(int page, int pageSize, String orderField, String orderType, SuggestionCallback callback) {
        suggestionRemote.loadSuggestionList(page, pageSize, orderField, orderType, true, callback);
    }

    public void registerListener(SuggestionListCallback listener) {
        suggestionRemote.loadUserSuggestions(listener);
    }
}
