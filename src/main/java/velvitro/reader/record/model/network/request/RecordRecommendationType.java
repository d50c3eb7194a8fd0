package velvitro.reader.record.model.network.request;

/** Kind of record recommendations (`type` query of GET /records/{id}/recommendations; RECOMMENDATIONS = the patron's). */
public enum RecordRecommendationType {
    ALSO_VIEWED("ALSO_VIEWED"),
    ALSO_BOUGHT("ALSO_BOUGHT"),
    RECOMMENDATIONS("RECOMMENDATIONS");

    private final String value;

    RecordRecommendationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
