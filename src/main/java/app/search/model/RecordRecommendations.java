/*
 * Pairs a list of recommended records with the source string they came with. The records are the
 * network response RecordItem type, not the app.search.model one.
 */
package app.search.model;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordItem;

public class RecordRecommendations {

    private List<RecordItem> records;
    private String source;

    public RecordRecommendations(List<RecordItem> records, String source) {
        this.source = source;
        this.records = records;
    }

    public List<RecordItem> getRecords() {
        return records;
    }

    public String getSource() {
        return source;
    }
}
