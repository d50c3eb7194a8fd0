/*
 * Gson model of an audiobook's metadata. It maps snake_case JSON keys to fields and adds a
 * chapter-count helper and a debug string.
 */
package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class AudiobookInfo {
	@SerializedName("sample_url")
	public String sampleUrl;
	/**
	 * Primitive booleans become false when their key is absent, so a missing key looks the same as
	 * an explicit false.
	 */
	@SerializedName("drm_free")
	public boolean drmFree;
	@SerializedName("metadata_sig")
	public String metadataSig;
	@SerializedName("series")
	public String[] series;
	@SerializedName("chapterized")
	public boolean chapterized;
	@SerializedName("cover_url")
	public String coverUrl;
	@SerializedName("modified_date")
	public String modifiedDate;
	/**
	 * Null when the JSON has no chapters key; getChapterCount guards against this.
	 */
	@SerializedName("chapters")
	public Chapter[] chapters;
	@SerializedName("bisac_codes")
	public String[] bisacCodes;
	@SerializedName("runtime")
	public String runtime;
	@SerializedName("copyright")
	public String copyright;
	@SerializedName("sub_title")
	public String subTitle;
	@SerializedName("publisher")
	public String publisher;
	@SerializedName("id")
	public String id;
	@SerializedName("authors")
	public String[] authors;
	@SerializedName("street_date")
	public String streetDate;
	@SerializedName("title")
	public String title;
	/**
	 * Held as a long, so values above 2,147,483,647 parse without overflow.
	 */
	@SerializedName("actual_size")
	public long actualSize;
	@SerializedName("awards")
	public String[] awards;
	@SerializedName("abridgement")
	public String abridgement;
	@SerializedName("description")
	public String description;
	@SerializedName("language")
	public String language;
	@SerializedName("narrators")
	public String[] narrators;
	@SerializedName("grade_level")
	public String gradeLevel;

	/**
	 * Returns 0 when the array is absent; otherwise the length widened to double, so 12 chapters
	 * return 12.0.
	 */
	public double getChapterCount() {
		return chapters != null ? chapters.length : 0;
	}

	@Override
	public String toString() {
		// Array fields print through the default Object.toString, which shows a type name and hash
		// code rather than the elements. A null field prints as null.
		return "AudiobookInfo [" +
				"sample_url = " + sampleUrl + ", " +
				"drm_free = " + drmFree + ", " +
				"metadata_sig = " + metadataSig + ", " +
				"series = " + series + ", " +
				"chapterized = " + chapterized + ", " +
				"cover_url = " + coverUrl + ", " +
				"modified_date = " + modifiedDate + ", " +
				"chapters = " + chapters + ", " +
				"bisac_codes = " + bisacCodes + ", " +
				"runtime = " + runtime + ", " +
				"copyright = " + copyright + ", " +
				"sub_title = " + subTitle + ", " +
				"publisher = " + publisher + ", " +
				"id = " + id + ", " +
				"authors = " + authors + ", " +
				"street_date = " + streetDate + ", " +
				"title = " + title + ", " +
				"actual_size = " + actualSize + ", " +
				"awards = " + awards + ", " +
				"abridgement = " + abridgement + ", " +
				"description = " + description + ", " +
				"language = " + language + ", " +
				"narrators = " + narrators + ", " +
				"grade_level = " + gradeLevel +
				"]";
	}
}
