/*
 * Reading-session payload that also serializes the chapter of the stored ReaderEvent, after the
 * parent constructor has set dates and id.
 */
package velvitro.reader.statistics.model.network.event;

import com.google.gson.annotations.SerializedName;

import app.statistics.store.ReaderEvent;

public class EbookChapterEvent extends ReadingSessionEvent {

    @SerializedName("chapter")
    private String chapter;

    public EbookChapterEvent(ReaderEvent readerEvent) {
        super(readerEvent);
        this.chapter = readerEvent.getChapter();
    }

}
