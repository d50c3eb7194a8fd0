package app.search.model;

import java.util.List;

import velvitro.reader.record.model.network.data.RecommendedRecord;

public class RecordRecommendations {

    private List<RecommendedRecord> records;
    private String source;

    public RecordRecommendations(List<RecommendedRecord> records, String source) {
        this.source = source;
        this.records = records;
    }

    public List<RecommendedRecord> getRecords() {
        return records;
    }

    public String getSource() {
        return source;
    }
}
