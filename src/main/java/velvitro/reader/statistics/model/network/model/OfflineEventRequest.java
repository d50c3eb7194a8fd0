/*
 * Gson payload for an offline reading event. The user id, device kind, branding source and time
 * zone are filled by field initializers at construction. The class has no setters, so the other
 * fields are set only by reflection, as Gson does. Dates are epoch longs here, not formatted
 * strings.
 */
package velvitro.reader.statistics.model.network.model;

import com.google.gson.annotations.SerializedName;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class OfflineEventRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("dateOpen")
    private long dateOpen;

    @SerializedName("dateClose")
    private long dateClose;

    @SerializedName("readingPercentage")
    private int readingPercentage;

    @SerializedName("checkoutId")
    private String checkoutId;

    @SerializedName("pages")
    private double pages;

    /**
     * Has no initializer, unlike the fields below, so it stays null unless set by reflection.
     */
    @SerializedName("userAgent")
    private String userAgent;
    /**
     * These initializers read app singletons, so construction needs the App context and
     * preferences already available.
     */
    @SerializedName("userId")
    private String userId = AppPreferences.getInstance().getUserId();
    @SerializedName("device")
    private String device = AppUtils.isTablet() ? "Tablet" : "Phone";
    @SerializedName("source")
    private String source = App.getAppContext().getString(R.string.app_name_branding);
    @SerializedName("timeZone")
    private String timeZone = AppUtils.getTimeZoneOffsetHours();

}
