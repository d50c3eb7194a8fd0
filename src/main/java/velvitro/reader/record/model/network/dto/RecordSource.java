package velvitro.reader.record.model.network.dto;

/** Screen a record was opened from; its value is the "from" the server records with a visit, checkout or hold. */
public enum RecordSource {
    CATALOG,
    EXTERNAL_REQUEST,
    LISTS,
    RECORD_SCREEN,
    RESULT_NAV,
    USER_HISTORY_SCREEN,
    USER_HOLDS_SCREEN,
    USER_SCREENS;

    public String getValue() {
        return name();
    }
}
