package app.core.stats.tracking;

import java.util.List;

import app.statistics.store.ReaderEvent;
import app.statistics.store.StatisticsDao;
import reader.session.model.ReadingPosition;
import velvitro.reader.base.view.App;

/**
 * Records the reading session of an e-book as a statistics event (Room StatisticsEventReader):
 * opened when reading starts, updated with the chapter, pages turned and progress, closed on stop.
 * The events are sent to the server by the statistics sync.
 */
public class ReadingTracker {

    private final StatisticsDao dao;
    private boolean tracking;
    private ReaderEvent current;

    public ReadingTracker() {
        this.dao = App.getDatabase().getStatisticsDao();
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    private ReaderEvent openEvent(String recordId, String checkoutId) {
        if (current != null && checkoutId != null && checkoutId.equals(current.getCheckoutId())) {
            return current;
        }
        List<ReaderEvent> open = dao.getOpenEvents(checkoutId);
        if (open != null && !open.isEmpty()) {
            current = open.get(0);
        } else {
            current = new ReaderEvent();
            current.setRecordId(recordId);
            current.setCheckoutId(checkoutId);
            current.setDateOpen(System.currentTimeMillis());
            dao.insertEvent(current);
            List<ReaderEvent> inserted = dao.getOpenEvents(checkoutId);
            if (inserted != null && !inserted.isEmpty()) current = inserted.get(0);
        }
        return current;
    }

    /** A page of an EPUB was shown. */
    public void track(String recordId, String checkoutId, ReadingPosition position) {
        if (!tracking) return;
        ReaderEvent event = openEvent(recordId, checkoutId);
        event.setChapter(position.getChapterId());
        event.setPages(event.getPages() + 1);
        if (position.getTotalPages() > 0) {
            event.setReadingPercentage(100d * (position.getPageIndex() + 1) / position.getTotalPages());
        }
        dao.updateEvent(event);
    }

    /** A page of a PDF was shown. */
    public void trackProgress(String recordId, String checkoutId, int page, double percent) {
        ReaderEvent event = openEvent(recordId, checkoutId);
        event.setChapter(String.valueOf(page));
        event.setPages(event.getPages() + 1);
        event.setReadingPercentage(percent);
        dao.updateEvent(event);
    }

    /** The end of the book was reached. */
    public void setCompleted(boolean completed) {
        if (completed && current != null) {
            current.setReadingPercentage(100);
            dao.updateEvent(current);
        }
    }

    /** Closes the reading event. */
    public void stop() {
        tracking = false;
        if (current != null) {
            current.setClosed(true);
            current.setDateClose(System.currentTimeMillis());
            dao.updateEvent(current);
            current = null;
        }
    }
}
