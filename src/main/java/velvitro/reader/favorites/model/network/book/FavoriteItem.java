/*
 * Gson model of one favorite entry. The getters for physical format, special format and icon id
 * turn a null field into an empty string; getFormatKey combines two fields; the other getters
 * return fields as parsed.
 */
package velvitro.reader.favorites.model.network.book;

import com.google.gson.annotations.SerializedName;

public class FavoriteItem {

	@SerializedName("id")
	private String id;
	@SerializedName("recordId")
	private String recordId;
	@SerializedName("availableForCheckout")
	private boolean availableForCheckout;
	@SerializedName("available")
	private boolean available;
	@SerializedName("title")
	private String title;
	@SerializedName("author")
	private String author;
	@SerializedName("date")
	private String date;
	@SerializedName("coverURL")
	private String coverUrl;
	@SerializedName("format")
	private String format;
	@SerializedName("specialFormat")
	public String specialFormat;
	/**
	 * An explicit JSON null overwrites this empty default, which is why getPhysicalFormat still
	 * checks for null.
	 */
	@SerializedName("physicalFormat")
	private String physicalFormat = "";
	@SerializedName("iconId")
	public String iconId = "";

	public String getAuthor() {
		return author;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Joins format and physical format with an underscore. For example, format A with physical
	 * format B gives A_B, and a null physical format gives A_. A null format gives an empty string
	 * whatever the physical format is.
	 */
	public String getFormatKey() {
		if (format == null) {
			return "";
		}
		return format.concat("_").concat(getPhysicalFormat());
	}

	public String getIconId() {
		String favoriteIconId = iconId;
		if (iconId == null) {
			favoriteIconId = "";
		}
		return favoriteIconId;
	}

	public String getId() {
		return id;
	}

	public String getPhysicalFormat() {
		String favoritePhysicalFormat = physicalFormat;
		if (physicalFormat == null) {
			favoritePhysicalFormat = "";
		}
		return favoritePhysicalFormat;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getSpecialFormat() {
		String favoriteSpecialFormat = specialFormat;
		if (specialFormat == null) {
			favoriteSpecialFormat = "";
		}
		return favoriteSpecialFormat;
	}

	public String getTitle() {
		return title;
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isAvailableForCheckout() {
		return availableForCheckout;
	}
}
