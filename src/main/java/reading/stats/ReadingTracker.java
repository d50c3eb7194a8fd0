package reading.stats;

import java.util.List;

import app.statistics.store.ReaderEvent;
import app.statistics.store.StatisticsDao;
import velvitro.reader.base.view.App;

/**
 * Records the listening/viewing of a streamed audio or video loan as a statistics event (Room
 * StatisticsEventReader, is_audio/is_video): opened while tracking, updated with the track and the progress,
 * closed when tracking stops. The events are sent to the server by the statistics sync.
 */
public class ReadingTracker {

    private final StatisticsDao dao;
    private boolean tracking;
    private ReaderEvent current;

    public ReadingTracker() {
        this.dao = App.getDatabase().getStatisticsDao();
    }

    public void startTracking() {
        tracking = true;
    }

    /** Stops tracking and closes the current event ({@code completed}: the media was played to the end). */
    public void stopTracking(boolean completed) {
        tracking = false;
        if (current != null) {
            if (completed) {
                current.setReadingPercentage(100);
            }
            current.setClosed(true);
            current.setDateClose(System.currentTimeMillis());
            dao.updateEvent(current);
            current = null;
        }
    }

    /** Progress of track {@code trackIndex} of record {@code recordId}, loan {@code checkoutId}; {@code type} is the format. */
    public void trackProgress(String recordId, String checkoutId, String trackIndex, double progress, String type) {
        if (!tracking) {
            return;
        }
        ReaderEvent event = openEvent(recordId, checkoutId, type);
        event.setChapter(trackIndex);
        event.setReadingPercentage(progress);
        dao.updateEvent(event);
    }

    private ReaderEvent openEvent(String recordId, String checkoutId, String type) {
        if (current != null && checkoutId != null && checkoutId.equals(current.getCheckoutId())) {
            return current;
        }
        List<ReaderEvent> open = dao.getOpenEvents(checkoutId);
        if (open != null && !open.isEmpty()) {
            current = open.get(0);
        } else {
            boolean video = type != null && type.toUpperCase().contains("VIDEO");
            ReaderEvent event = new ReaderEvent();
            event.setRecordId(recordId);
            event.setCheckoutId(checkoutId);
            event.setAudio(!video);
            event.setVideo(video);
            event.setDateOpen(System.currentTimeMillis());
            dao.insertEvent(event);
            List<ReaderEvent> inserted = dao.getOpenEvents(checkoutId);
            current = inserted != null && !inserted.isEmpty() ? inserted.get(0) : event;
        }
        return current;
    }
}
