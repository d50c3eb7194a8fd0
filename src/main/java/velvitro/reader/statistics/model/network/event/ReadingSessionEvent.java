/*
 * Reading-session payload built from a stored ReaderEvent: after the base fields are copied, the
 * open and close times are formatted as UTC timestamps, the id is blanked and a fixed eventSource
 * is added.
 */
package velvitro.reader.statistics.model.network.event;

import com.google.gson.annotations.SerializedName;

import app.statistics.store.ReaderEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReadingSessionEvent extends BaseStatisticsEvent {

	@SerializedName("dateOpen") private String dateOpen;
	@SerializedName("dateClose") private String dateClose;
	@SerializedName("eventSource") private final String eventSource = "Android_APP";

	public ReadingSessionEvent(ReaderEvent readerEvent) {
		super(readerEvent);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
		// The literal 'Z' in the pattern marks UTC, so the formatter must run in GMT; for example,
		// epoch millis 0 formats as 1970-01-01T00:00:00.000Z.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
		// Replaces the id the base constructor copied from the ReaderEvent, so this payload's id
		// is always empty.
		setId("");
		setDateOpen(simpleDateFormat.format(new Date(readerEvent.getDateOpen())));
		setDateClose(simpleDateFormat.format(new Date(readerEvent.getDateClose())));
		setCheckoutId(readerEvent.getCheckoutId());
	}

	public void setDateClose(String dateClose) {
		this.dateClose = dateClose;
	}

	public void setDateOpen(String dateOpen) {
		this.dateOpen = dateOpen;
	}
}
