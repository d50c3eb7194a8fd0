/*
 * Gson-serialized statistics event payload. Both constructors first fill user id, device kind,
 * branding source, time zone offset and user agent from app-wide singletons. The ReaderEvent
 * constructor then copies id, checkout id, pages and reading percentage from the stored event.
 * Subclasses call super first, so these values are already set before they add or overwrite their
 * own fields.
 */
package velvitro.reader.statistics.model.network.event;

import com.google.gson.annotations.SerializedName;

import es.velvitro.vodafone.R;

import app.statistics.store.ReaderEvent;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class BaseStatisticsEvent {

	@SerializedName("checkoutId") private String checkoutId;
	@SerializedName("device") private String device;
	@SerializedName("id") private String id;
	@SerializedName("pages") private int pages;
	@SerializedName("readingPercentage") private double readingPercentage;
	@SerializedName("timeZone") private String timeZone;
	@SerializedName("source") private String source;
	@SerializedName("userAgent") private String userAgent;
	@SerializedName("userId") private String userId;


	public BaseStatisticsEvent() {
		populateDefaults();
	}

	public BaseStatisticsEvent(ReaderEvent evt) {
		populateDefaults();
		this.id = evt.getStId();
		this.checkoutId = evt.getCheckoutId();
		// The page count is narrowed to the int field with a cast.
		this.pages = (int) evt.getPages();
		this.readingPercentage = evt.getReadingPercentage();
	}

	/**
	 * Shared by both constructors so every payload carries the same identity fields; device is
	 * "Tablet" or "Phone" according to AppUtils.isTablet.
	 */
	private void populateDefaults() {
		userId = AppPreferences.getInstance().getUserId();
		device = (AppUtils.isTablet()) ? "Tablet" : "Phone";
		source = App.getAppContext().getString(R.string.app_name_branding);
		timeZone = AppUtils.getTimeZoneOffsetHours();
		userAgent = AppUtils.getUserAgent();
	}

	public String getCheckoutId() {
		return checkoutId;
	}

	public int getPages() {
		return pages;
	}

	public double getReadingPercentage() {
		return readingPercentage;
	}

	public void setCheckoutId(String checkoutId) {
		this.checkoutId = checkoutId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setReadingPercentage(double readingPercentage) {
		this.readingPercentage = readingPercentage;
	}
}
