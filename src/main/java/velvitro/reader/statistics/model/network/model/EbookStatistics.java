/*
 * Gson model for the reader statistics response. Every field starts at zero, an empty string or
 * null. Gson builds it through the implicit no-argument constructor, so a key absent from the JSON
 * reads back as that starting value. Only getters are exposed.
 */
package velvitro.reader.statistics.model.network.model;

import com.google.gson.annotations.SerializedName;

public class EbookStatistics {

	@SerializedName("ebookFirstDate") private long ebookFirstDate = 0;
	@SerializedName("ebookLastDate") private long ebookLastDate = 0;
	@SerializedName("ebookTimeReading") private long ebookTimeReading = 0;
	@SerializedName("ebookPagesRead") private int ebookPagesRead = 0;
	/**
	 * Declared int, unlike the double percentage the event payloads send, so the JSON value must
	 * be a whole number.
	 */
	@SerializedName("ebookReadingPercentage") private int ebookReadingPercentage = 0;
	@SerializedName("totalEbooks") private int totalEbooks = 0;
	@SerializedName("totalPages") private long totalPages = 0;
	@SerializedName("totalTime") private long totalTime = 0;
	@SerializedName("ebookTitle") private String ebookTitle = "";
	/**
	 * Stays null when the key is absent from the response, so callers must check before indexing;
	 * elements are boxed and may be null too.
	 */
	@SerializedName("minutesReadByHourInLast30days") private Integer[] minutesReadByHourInLast30days = null;
	@SerializedName("recordId") private String recordId = "";

	public long getEbookFirstDate() {
		return ebookFirstDate;
	}

	public long getEbookLastDate() {
		return ebookLastDate;
	}

	public int getEbookPagesRead() {
		return ebookPagesRead;
	}

	public int getEbookReadingPercentage() {
		return ebookReadingPercentage;
	}

	public long getEbookTimeReading() {
		return ebookTimeReading;
	}

	public String getEbookTitle() {
		return ebookTitle;
	}

	public Integer[] getMinutesReadByHourInLast30days() {
		return minutesReadByHourInLast30days;
	}

	public String getRecordId() {
		return recordId;
	}

	public int getTotalEbooks() {
		return totalEbooks;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public long getTotalTime() {
		return totalTime;
	}

}
