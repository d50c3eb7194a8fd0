/*
 * Gson model of one chapter. content and label match JSON keys by field name, and the boxed number
 * fields stay null when their key is missing.
 */
package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class Chapter {
	public String content;
	@SerializedName("part_number")
	public Integer partNumber;

	@SerializedName("chapter_number")
	public Integer chapterNumber;
	@SerializedName("duration")
	public Long duration;
	public String label;

	public Integer getChapterNumber() {
		return chapterNumber;
	}

	@Override
	public String toString() {
		return "Content " + content + ", Part " + partNumber + ", Chapter " + chapterNumber;
	}

}
