/*
 * Holds one catalogue carousel: its id, type string, title text, the records or user lists it
 * shows, and a localized-title payload read by getTitle.
 */
package app.catalogue.section;

import com.google.gson.Gson;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogSection {

    private Integer sectionId;
    private String type;
    private Object payload;
    private List<RecordDetail> records = null;
    private List<UserList> lists = null;
    private String text;

    public CatalogSection(CatalogResponse response) {
        sectionId = response.getId();
        type = response.getTopTenLabel();
        response.getHostId();
        records = response.getRecords();
        text = response.getName();
        payload = response.getTopTenTitles();
        lists = response.getUserLists();
    }

    /**
     * Builds a section with only id and text; its type is null, which getType maps to GENERIC, and
     * records and lists stay null.
     */
    public CatalogSection(int sectionId, String text) {
        this.sectionId = sectionId;
        this.text = text;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        // Serializes the payload to JSON and takes the entry for the current language code; a
        // non-empty text there replaces the stored text for this and later calls. For example,
        // payload {"en":{"text":"Summer"}} with code en gives Summer. Any JSONException keeps the
        // old text.
        try {
            JSONObject jo = new JSONObject(new Gson().toJson(getPayload()));
            JSONObject language = jo.getJSONObject(AppPreferences.getInstance().getLanguageCode());
            if(!language.getString("text").isEmpty()) {
                text = language.getString("text");
            }
        } catch (JSONException e) {
                /* ignore malformed custom section name */
        }
        return text == null ? App.getStringRes(getType().getTitleResId()) : text;
    }

    public List<RecordDetail> getRecords() {
        return records;
    }

    public Object getPayload() {
        return payload;
    }

    public CatalogType getType() {
        return CatalogType.fromValue(type);
    }

    public List<UserList> getLists() {
        return lists;
    }
}
