/*
 * Records reading and player sessions as local event rows, posts them to a statistics web service,
 * and caches the user's totals returned by it. Post methods insert a new open event, put methods
 * update the newest open event of the same checkout, and touchPendingEvent only moves its close
 * time. sendPendingEvents posts each stored event whose close time is after its open time, and the
 * totals are reloaded whenever a post subscription is unsubscribed. Totals are loaded from the
 * network into the DAO and handed to a SyncListener, with the cached row used instead on error.
 */
package app.statistics.sync;

import app.feature.record.data.RecordRepository;
import app.search.model.RecordItem;
import app.statistics.store.ReaderEvent;
import app.statistics.store.StatisticsDao;
import app.statistics.store.TotalReaderStats;
import app.statistics.sync.callback.SendCallback;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.statistics.model.network.StatisticsServiceFactory;
import velvitro.reader.statistics.model.network.event.BaseStatisticsEvent;
import velvitro.reader.statistics.model.network.event.ChapterDetails;
import velvitro.reader.statistics.model.network.event.EbookChapterEvent;
import velvitro.reader.statistics.model.network.event.ReadingSessionEvent;
import velvitro.reader.statistics.model.network.model.EbookStatistics;
import velvitro.reader.utils.AppPreferences;

public class StatisticsSender {
    private final StatisticsServiceFactory api;
    private final StatisticsDao dao;

    public StatisticsSender() {
        this.api = new StatisticsServiceFactory();
        this.dao = App.getDatabase().getStatisticsDao();
    }

    public void sendPendingEvent(final ReaderEvent event) {
        // Audio is checked first, so an event with both flags set goes to the audio endpoint.
        // Audio and video events are wrapped as EbookChapterEvent, all others as
        // ReadingSessionEvent, and SendCallback receives the result.
        if (event.isAudio()) {
            this.api.createStatisticsService().postOfflineStatisticsEventAudio(new EbookChapterEvent(event))
                    .doOnUnsubscribe(() -> reloadTotalStatistics())
                    .subscribe(new SendCallback(event));
        } else if (event.isVideo()) {
            this.api.createStatisticsService().postOfflineStatisticsEventVideo(new EbookChapterEvent(event))
                    .doOnUnsubscribe(() -> reloadTotalStatistics())
                    .subscribe(new SendCallback(event));
        } else {
            this.api.createStatisticsService().postOfflineStatisticsEventReader(new ReadingSessionEvent(event))
                    .doOnUnsubscribe(() -> reloadTotalStatistics())
                    .subscribe(new SendCallback(event));
        }
    }

    public void sendPendingEvents() {
        for (ReaderEvent event : this.dao.getAllEvents()) {
            // Skips events whose close time is not after their open time; a row just inserted by
            // insertReaderEvent can have equal times, e.g. open 1000 and close 1000, and stays
            // unsent until an update or touch moves its close time.
            if (event.getDateClose() > event.getDateOpen()) {
                sendPendingEvent(event);
            }
        }
    }

    public TotalReaderStats getCachedTotalStatistics() {
        return this.dao.getTotalStatistics(AppPreferences.getInstance().getUserId());
    }

    public void loadTotalStatistics(final SyncListener callback) {
        // Results are observed on the Android main thread; on failure the listener gets the cached
        // totals instead, and onErrorReturn turns the error into a null value so it does not reach
        // subscribe.
        this.api.createStatisticsService().getTotalStatisticsReader(AppPreferences.getInstance().getUserId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(stats -> fetchTotalStatistics(callback, stats))
                .onErrorReturn(throwable -> onTotalStatisticsError(callback, throwable))
                .subscribe();
    }

    private void fetchTotalStatistics(final SyncListener callback, EbookStatistics stats) {
        // The response is stored first so that onTotalsLoaded reads the freshly written row back
        // through getCachedTotalStatistics.
        this.dao.insertTotalStatistics(new TotalReaderStats(stats));
        if (callback != null) {
            callback.onTotalsLoaded(getCachedTotalStatistics());
        }
        // Then fetches the record named by the response and passes either the record or the error
        // message to the listener.
        new RecordRepository().getRecord(stats.getRecordId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RecordDetail>() {
            @Override
            public void onError(Throwable throwable) {
                SyncListener syncListener = callback;
                if (syncListener != null) {
                    syncListener.onError(throwable.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(RecordDetail recordDetail) {
                SyncListener syncListener = callback;
                if (syncListener != null) {
                    syncListener.onSuccess(new RecordItem(recordDetail));
                }
            }
        });
    }

    private EbookStatistics onTotalStatisticsError(SyncListener callback, Throwable throwable) {
        if (callback != null) {
            callback.onTotalsLoaded(getCachedTotalStatistics());
        }
        return null;
    }

    /**
     * Called after each send's subscription ends; with no listener, only the cached totals row is
     * refreshed.
     */
    private void reloadTotalStatistics() {
        loadTotalStatistics(null);
    }

    // Returns the most recently opened event of the checkout that is not closed yet.
    public ReaderEvent findPendingEvent(String checkoutId) {
        ReaderEvent event = null;
        for (ReaderEvent readerEvent : this.dao.getOpenEvents(checkoutId)) {
            // The strict comparison keeps the first of several events with equal dateOpen in query
            // order; with no open events the result stays null.
            if (event == null || event.getDateOpen() < readerEvent.getDateOpen()) {
                event = readerEvent;
            }
        }
        return event;
    }

    public void postPlayerEvent(ChapterDetails event) {
        insertReaderEvent(event);
    }

    public void postReaderEvent(BaseStatisticsEvent event) {
        String str = "postReaderEvent " + event.getPages();
        insertReaderEvent(event);
    }

    public void putPlayerEvent(ChapterDetails event) {
        updateReaderEvent(event);
    }

    public void putReaderEvent(BaseStatisticsEvent event) {
        String str = "putReaderEvent " + event.getPages();
        updateReaderEvent(event);
    }

    public void touchPendingEvent(String checkoutId) {
        ReaderEvent event = findPendingEvent(checkoutId);
        if (event != null) {
            event.setDateClose(System.currentTimeMillis());
            this.dao.updateEvent(event);
        }
    }

    private void updateReaderEvent(BaseStatisticsEvent event) {
        // Updates the newest open event of the checkout instead of inserting one, so a put expects
        // an earlier post for the same checkout.
        ReaderEvent readerEvent = findPendingEvent(event.getCheckoutId());
        // Keeps the row open and moves its close time to now, so later puts still find it and
        // sendPendingEvents will pick it up once close time exceeds open time.
        readerEvent.setClosed(false);
        readerEvent.setDateClose(System.currentTimeMillis());
        readerEvent.setPages(event.getPages());
        readerEvent.setReadingPercentage(event.getReadingPercentage());
        // ChapterDetails events count as audio when isAudio is true and as video otherwise; flags
        // already set on the row are not cleared.
        if (event instanceof ChapterDetails) {
            ChapterDetails chapter = (ChapterDetails) event;
            if (chapter.isAudio()) {
                readerEvent.setAudio(true);
            } else {
                readerEvent.setVideo(true);
            }
            readerEvent.setChapter(chapter.getChapter());
        }
        this.dao.updateEvent(readerEvent);
    }

    private void insertReaderEvent(BaseStatisticsEvent event) {
        ReaderEvent readerEvent = new ReaderEvent();
        // Set first so that ReaderEvent.setCheckoutId fills recordId from the book lookup.
        readerEvent.setCheckoutId(event.getCheckoutId());
        readerEvent.setDateOpen(System.currentTimeMillis());
        readerEvent.setDateClose(System.currentTimeMillis());
        // The row id is the current time in milliseconds, and stId repeats the checkout id.
        readerEvent.setId(Long.valueOf(System.currentTimeMillis()));
        readerEvent.setStId(event.getCheckoutId());
        readerEvent.setClosed(false);
        readerEvent.setReadingPercentage(event.getReadingPercentage());
        readerEvent.setPages(event.getPages());
        if (event instanceof ChapterDetails) {
            ChapterDetails chapter = (ChapterDetails) event;
            if (chapter.isAudio()) {
                readerEvent.setAudio(true);
            } else {
                readerEvent.setVideo(true);
            }
            readerEvent.setChapter(chapter.getChapter());
        }
        this.dao.insertEvent(readerEvent);
    }
}
