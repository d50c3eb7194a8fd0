/*
 * Gson model of a record's availability response: copy counts, hold queue figures, an estimated
 * wait, issue dates and formats. The two list fields start as empty ArrayLists, so a response that
 * lacks those keys gives empty lists rather than null. An explicit JSON null still overwrites them
 * with null.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Availability {

    @SerializedName("recordId")
    private String recordId;

    /**
     * The counts are primitive ints, so a missing key reads as 0, the same value as a real zero.
     */
    @SerializedName("totalCopies")
    private int totalCopies;

    @SerializedName("availableCopies")
    private int availableCopies;

    @SerializedName("holdsQueueSize")
    private int holdsQueueSize;

    @SerializedName("notifiedHolds")
    private int notifiedHolds;

    @SerializedName("totalCopiesBC")
    private int totalCopiesBC;

    @SerializedName("availableCopiesBC")
    private int availableCopiesBC;

    /**
     * Like the counts, 0 here can mean either no wait or no estimatedWait key in the response.
     */
    @SerializedName("estimatedWait")
    private int estimatedWait;

    @SerializedName("availableIssueDates")
    private List<String> availableIssueDates = new ArrayList<>();

    @SerializedName("checkoutId")
    private String checkoutId;

    @SerializedName("formats")
    private List<String> formats = new ArrayList<>();

    public int getAvailableCopies() {
        return availableCopies;
    }

    public List<String> getAvailableIssueDates() {
        return availableIssueDates;
    }

    public int getEstimatedWait() {
        return estimatedWait;
    }

    public List<String> getFormats() {
        return formats;
    }

    public int getHoldsQueueSize() {
        return holdsQueueSize;
    }

    public int getNotifiedHolds() {
        return notifiedHolds;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getTotalCopies() {
        return totalCopies;
    }
}
