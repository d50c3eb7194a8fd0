/*
 * Gson model of a record's physical-holdings response: parent record fields, a list of per-copy
 * detail maps, fascicles and descendant records. getCopies turns each detail map into a CopyInfo
 * and keeps the result in copies, which is built only on the first call. Each CopyInfo takes the
 * record id, library name, hold info, return date and availability from known keys.
 * CopyInfo.getDetails strips those keys from the shared map in place and returns what is left.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.catalog.format.BookStatus;
import app.catalog.format.HoldInfo;

public class RecordPhysicalInfo {
    @Expose
    @SerializedName("upperLevelRecordId")
    private Object upperLevelRecordId;
    @Expose
    @SerializedName("upperLevelTitle")
    private Object upperLevelTitle;
    /**
     * getCopies iterates this list with no null check, so it must be non-null by the time
     * getCopies is first called.
     */
    @Expose
    @SerializedName("generalInfoList")
    private final List<HashMap<String, String>> generalInfoList = null;
    @Expose
    @SerializedName("physicalInfoFasciclesList")
    private List<Fascicle> physicalFascicles = null;
    @Expose
    @SerializedName("descendientesInfoList")
    private List<Descendant> descendants = null;
    /**
     * Not annotated; stays null until the first getCopies call fills it.
     */
    private List<CopyInfo> copies;

    public List<Descendant> getDescendants() {
        return descendants;
    }

    /**
     * Builds the list only on the first call; later calls return that same list without looking at
     * generalInfoList again.
     */
    public List<CopyInfo> getCopies() {
        if (copies == null) {
            copies = new ArrayList<>();
            for (HashMap<String, String> details : this.generalInfoList) {
                // Each CopyInfo keeps a reference to the original map as well as the values taken
                // from it. A missing returnDate key gives null, which the constructor replaces
                // with an empty string.
                CopyInfo copy = new CopyInfo(details, details.get("recordId"),
                        details.get("libraryName"),
                        HoldInfo.fromText(details.get("holdInfo")),
                        details.get("returnDate"),
                        BookStatus.fromText(details.get("availability")));

                copies.add(copy);
            }
        }
        return copies;
    }

    public List<Fascicle> getPhysicalFascicles() {
        return physicalFascicles;
    }

    public class Descendant {

        @Expose
        @SerializedName("recordId")
        private String recordId;
        @Expose
        @SerializedName("title")
        private String title;

        public String getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * year and number are kept as the strings the server sends.
     */
    public class Fascicle {

        @Expose
        @SerializedName("recordId")
        private String recordId;
        @Expose
        @SerializedName("link")
        private String link;
        @Expose
        @SerializedName("year")
        private String year;
        @Expose
        @SerializedName("number")
        private String number;

        public String getNumber() {
            return number;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getYear() {
            return year;
        }
    }

    /**
     * One copy of the physical item, holding both the parsed fields and the raw detail map they
     * came from.
     */
    public class CopyInfo {
        private HashMap<String, String> details;
        private String recordId;
        private String libraryName;
        private HoldInfo holdInfo;
        private BookStatus availability;
        private String returnDate = "";

        public CopyInfo(HashMap<String, String> details, String recordId, String libraryName,
                HoldInfo holdInfo, String returnDate, BookStatus availability) {
            this.details = details;
            this.recordId = recordId;
            this.libraryName = libraryName;
            this.holdInfo = holdInfo;
            if (returnDate != null) {
                this.returnDate = returnDate;
            }
            this.availability = availability;
        }

        public BookStatus getAvailability() {
            return availability;
        }

        public HoldInfo getHoldInfo() {
            return holdInfo;
        }

        /**
         * Falls back to "--" when the library name is null or empty.
         */
        public String getLibraryName() {
            return this.libraryName != null && !this.libraryName.isEmpty() ? libraryName
                    : "--";
        }

        /**
         * Removes the listed keys from the stored map in place and returns that same map, not a
         * copy, so the change is also seen through generalInfoList and by later calls. Calling it
         * twice is harmless, since removing an absent key does nothing.
         */
        public HashMap<String, String> getDetails() {
            this.details.remove("recordId");
            this.details.remove("libraryName");
            this.details.remove("availability");
            this.details.remove("holdInfo");
            this.details.remove("previousHolds");
            return details;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getReturnDate() {
            return returnDate;
        }
    }
}
