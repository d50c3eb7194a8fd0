/*
 * Adds a chapter label and an audio flag, serialized as isAudio, to the base event. Only the
 * no-argument base constructor runs, so id, pages and checkout id are left for the setters.
 */
package velvitro.reader.statistics.model.network.event;

import com.google.gson.annotations.SerializedName;

public class ChapterDetails extends BaseStatisticsEvent {

	@SerializedName("chapter") private String chapter;
	@SerializedName("isAudio") private boolean audio;

	public String getChapter() {
		return chapter;
	}

	public boolean isAudio() {
		return audio;
	}

	public void setAudio(boolean audio) {
		this.audio = audio;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}
}
