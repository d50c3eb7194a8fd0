/*
 * Holds one book's detail as parsed by Gson from a JSON response, with each field filled from the
 * key named in its @SerializedName annotation. Keys missing from the JSON leave their fields at
 * Java defaults: null for strings and arrays, false for active. The class exposes a getter only
 * for fileSize and builds a one-line summary for logging.
 */
package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

public class BookDetail {
	/**
	 * Returns the fileSize value exactly as the JSON sent it, as a string with no parsing, or null
	 * when the key was absent.
	 */
	public String getFileSize() { return fileSize; }

	@SerializedName("series") private String series;

	/**
	 * Array fields such as this one are filled from JSON arrays, and a missing key leaves them
	 * null rather than empty.
	 */
	@SerializedName("subjectsBisacCodes")
	private String[] subjectsBisacCodes;

	@SerializedName("subjects") private String[] subjects;

	@SerializedName("subject") private String subject;

	@SerializedName("seriesPosition") private String seriesPosition;

	@SerializedName("type") private String type;

	@SerializedName("publisher")
	private String publisher;

	@SerializedName("formats")
	private String[] formats;

	@SerializedName("resourceTypes")
	private String[] resourceTypes;

	@SerializedName("id")
	private String id;

	@SerializedName("originalImageUrl")
	private String originalImageUrl;

	@SerializedName("author") private String author;

	@SerializedName("title")
	private String title;

	@SerializedName("releaseDate")
	private String releaseDate;

	@SerializedName("description")
	private String description;

	@SerializedName("isbn") private String isbn;

	@SerializedName("subtitle") private String subtitle;

	/**
	 * A primitive, so a response without an active key reads as false rather than null.
	 */
	@SerializedName("active")
	private boolean active;

	@SerializedName("gradeLevel") private String gradeLevel;

	@SerializedName("language") private String language;

	@SerializedName("modificationDate")
	private String modificationDate;

	@SerializedName("coverImageUrl")
	private String coverImageUrl;

	@SerializedName("publicationDate") private String publicationDate;

	@SerializedName("fileFormat")
	private String fileFormat;

	@SerializedName("iconId")
	private String iconId;

	@SerializedName("streamingNinf") private String streamingNinf;

	@SerializedName("size") private String size;

	@SerializedName("fileSize") private String fileSize;

	@Override
	public String toString() {
		// Arrays are concatenated directly, so they print as their identity form, not their
		// elements. resourceTypes, iconId, streamingNinf, size and fileSize are not included in
		// the text.
		return "ClassPojo [series = " + series + ", subjectsBisacCodes = " + subjectsBisacCodes + ", subjects = " + subjects + ", subject = " + subject + ", seriesPosition = " + seriesPosition + ", type = " + type + ", publisher = " + publisher + ", formats = " + formats + ", id = " + id + ", originalImageUrl = " + originalImageUrl + ", author = " + author + ", title = " + title + ", releaseDate = " + releaseDate + ", description = " + description + ", isbn = " + isbn + ", subtitle = " + subtitle + ", active = " + active + ", gradeLevel = " + gradeLevel + ", language = " + language + ", modificationDate = " + modificationDate + ", coverImageUrl = " + coverImageUrl + ", publicationDate = " + publicationDate + ", fileFormat = " + fileFormat + "]";
	}
}
