/*
 * Holds one reservation entry as parsed by Gson. Only startTime, endTime and renewable have
 * getters; session, recordId, id, renewed and downloadUrl are filled from JSON but cannot be read
 * outside the class.
 */
package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

public class Reservation {

    @SerializedName("session") private boolean session;

    @SerializedName("recordId") private String recordId;

    /**
     * Raw numeric value from the JSON, with no unit conversion here.
     */
    @SerializedName("startTime") private long startTime; public long getStartTime ()
    {
        return startTime;
    }

    @SerializedName("endTime") private long endTime; public long getEndTime() {
        return endTime;
    }

    @SerializedName("id") private String id;

    @SerializedName("renewable") private boolean renewable; public boolean isRenewable() {
        return renewable;
    }

    @SerializedName("renewed") private boolean renewed;

    @SerializedName("downloadUrl") private String downloadUrl;
}
