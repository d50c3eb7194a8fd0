package app.core.tracking.reading;

import java.util.List;

import app.statistics.store.ReaderEvent;
import app.statistics.store.StatisticsDao;
import velvitro.reader.base.view.App;

/**
 * Records the listening of a Findaway audiobook as a statistics event (Room StatisticsEventReader, is_audio):
 * the position (chapter, progress) is kept while playing, written by {@link #flush()} and written and closed
 * when tracking is switched off. The events are sent to the server by the statistics sync.
 */
public class ReadingTracker {

    private final StatisticsDao dao;
    private ReaderEvent current;

    public ReadingTracker() {
        this.dao = App.getDatabase().getStatisticsDao();
    }

    /** Position of the loan {@code checkoutId} of record {@code recordId} in chapter {@code chapter}. */
    public void trackPosition(String checkoutId, String recordId, String chapter, double progress, boolean audio) {
        ReaderEvent event = openEvent(recordId, checkoutId, audio);
        event.setChapter(chapter);
        event.setReadingPercentage(progress);
    }

    /** Writes the current position now. */
    public void flush() {
        if (current != null) {
            dao.updateEvent(current);
        }
    }

    /** Switching tracking off writes and closes the current listening event. */
    public void setTracking(boolean tracking) {
        if (!tracking && current != null) {
            current.setClosed(true);
            current.setDateClose(System.currentTimeMillis());
            dao.updateEvent(current);
            current = null;
        }
    }

    private ReaderEvent openEvent(String recordId, String checkoutId, boolean audio) {
        if (current != null && checkoutId != null && checkoutId.equals(current.getCheckoutId())) {
            return current;
        }
        List<ReaderEvent> open = dao.getOpenEvents(checkoutId);
        if (open != null && !open.isEmpty()) {
            current = open.get(0);
        } else {
            ReaderEvent event = new ReaderEvent();
            event.setRecordId(recordId);
            event.setCheckoutId(checkoutId);
            event.setAudio(audio);
            event.setVideo(!audio);
            event.setDateOpen(System.currentTimeMillis());
            dao.insertEvent(event);
            List<ReaderEvent> inserted = dao.getOpenEvents(checkoutId);
            current = inserted != null && !inserted.isEmpty() ? inserted.get(0) : event;
        }
        return current;
    }
}
