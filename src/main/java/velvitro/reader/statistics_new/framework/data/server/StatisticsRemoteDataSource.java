/*
 * Implements RemoteStore over the statistics HTTP service. Four observe methods fetch audio,
 * video, SCORM and ebook-total statistics. Each maps a response into the store's generic
 * ContentItem or ScormItem, reusing unrelated slots for statistics values, and tags the content
 * type. Three write methods pack a Lesson's generic fields into an event payload and post it, and
 * getRecord wraps a record lookup. Every call asks the provider for a new service, runs the
 * request on the io scheduler and delivers on the Android main thread.
 */
package velvitro.reader.statistics_new.framework.data.server;

import es.velvitro.vodafone.R;

import app.search.model.RecordItem;
import app.store.RemoteStore;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Lesson;
import app.model.ScormItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import lombok.RequiredArgsConstructor;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.statistics_new.framework.data.server.p.EbookEvent;
import velvitro.reader.statistics_new.framework.data.server.p.MultimediaEvent;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lombok generates a constructor taking the two final fields in declaration order, the service
 * provider and then the record API.
 */
@RequiredArgsConstructor
public class StatisticsRemoteDataSource implements RemoteStore {

    private final StatisticsServiceProvider statisticsServiceProvider;
    private final RecordApi recordService;

    @Override
    public Observable<ContentItem> observeContent(String authorization) {
        // Audio statistics fill ContentItem slots by position, not by meaning: record id to url,
        // first and last date to start and end time, progress percentage to position, per-hour
        // minutes to tags, total time to size, total reproduced to duration, total media to
        // progress, completed to visible.
        return statisticsServiceProvider.createStatisticsService().getStatisticsAudio(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(audioStatistics -> {
                    ContentItem content = new ContentItem();
                    content.setUrl(audioStatistics.getRecordId());
                    content.setTitle(audioStatistics.getTitle());
                    content.setStartTime(audioStatistics.getFirstDate());
                    content.setEndTime(audioStatistics.getLastDate());
                    content.setPosition(audioStatistics.getProgressPercentage());
                    content.setTags(audioStatistics.getMinutesPlayedByHourInLast30days());
                    content.setSize(audioStatistics.getTotalTime());
                    content.setDuration(audioStatistics.getTotalReproduced());
                    content.setProgress(audioStatistics.getTotalMedia());
                    content.setVisible(audioStatistics.isCompleted());
                    // The type tag is how consumers tell audio, video and SCORM items apart, since
                    // all three share ContentItem and the same slot mapping.
                    content.setType(ContentType.AUDIO);
                    return Observable.just(content);
                })
                .doOnError(Observable::error);
    }


    @Override
    public Observable<ContentItem> observeCachedContent(String authorization) {
        // Video statistics use the same slot mapping as observeContent, tagged VIDEO.
        return statisticsServiceProvider.createStatisticsService().getStatisticsVideo(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(videoStatistics -> {
                    ContentItem content = new ContentItem();
                    content.setUrl(videoStatistics.getRecordId());
                    content.setTitle(videoStatistics.getTitle());
                    content.setStartTime(videoStatistics.getFirstDate());
                    content.setEndTime(videoStatistics.getLastDate());
                    content.setPosition(videoStatistics.getProgressPercentage());
                    content.setTags(videoStatistics.getMinutesPlayedByHourInLast30days());
                    content.setSize(videoStatistics.getTotalTime());
                    content.setDuration(videoStatistics.getTotalReproduced());
                    content.setProgress(videoStatistics.getTotalMedia());
                    content.setVisible(videoStatistics.isCompleted());
                    content.setType(ContentType.VIDEO);
                    return Observable.just(content);
                })
                .doOnError(Observable::error);
    }

    @Override
    public Observable<ScormItem> observeScorm(String authorization) {
        // Ebook totals fill ScormItem slots: title, record id to url, first and last date to start
        // and end time, time reading to totalBytes, total time to size, pages read to position,
        // per-hour minutes to tags, total ebooks to version, total pages to loadedBytes, reading
        // percentage to status. Readers must take values back from these same slots.
        return statisticsServiceProvider.createStatisticsService().getTotalStatisticsReader(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(statictisEbook -> {
                    ScormItem scorm = new ScormItem();
                    scorm.setTitle(statictisEbook.getEbookTitle());
                    scorm.setUrl(statictisEbook.getRecordId());
                    scorm.setStartTime(statictisEbook.getEbookFirstDate());
                    scorm.setEndTime(statictisEbook.getEbookLastDate());
                    scorm.setTotalBytes(statictisEbook.getEbookTimeReading());
                    scorm.setSize(statictisEbook.getTotalTime());
                    scorm.setPosition(statictisEbook.getEbookPagesRead());
                    scorm.setTags(statictisEbook.getMinutesReadByHourInLast30days());
                    scorm.setVersion(statictisEbook.getTotalEbooks());
                    scorm.setLoadedBytes(statictisEbook.getTotalPages());
                    scorm.setStatus(statictisEbook.getEbookReadingPercentage());

                    return Observable.just(scorm);
                })
                .doOnError(Observable::error);
    }

    @Override
    public Observable<ContentItem> observeRemoteContent(String authorization) {
        // SCORM statistics use the same slot mapping as observeContent, tagged SCORMS.
        return statisticsServiceProvider.createStatisticsService().getStatisticsSCorm(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(statictisSCorm -> {
                    ContentItem content = new ContentItem();
                    content.setUrl(statictisSCorm.getRecordId());
                    content.setTitle(statictisSCorm.getTitle());
                    content.setStartTime(statictisSCorm.getFirstDate());
                    content.setEndTime(statictisSCorm.getLastDate());
                    content.setPosition(statictisSCorm.getProgressPercentage());
                    content.setTags(statictisSCorm.getMinutesPlayedByHourInLast30days());
                    content.setSize(statictisSCorm.getTotalTime());
                    content.setDuration(statictisSCorm.getTotalReproduced());
                    content.setProgress(statictisSCorm.getTotalMedia());
                    content.setVisible(statictisSCorm.isCompleted());
                    content.setType(ContentType.SCORMS);

                    return Observable.just(content);
                })
                .doOnError(Observable::error);
    }

    @Override
    public Single<Lesson> putLesson(Lesson lesson) {
        // The Lesson carries the event: score is pages, weight is reading percentage, createdAt
        // and updatedAt are open and close epoch millis, and description is the checkout id.
        MultimediaEvent multimediaEvent = new MultimediaEvent();
        // These identity fields take the same sources that BaseStatisticsEvent.populateDefaults
        // uses, set by hand here because the payload is filled through setters.
        multimediaEvent.setUserId(AppPreferences.getInstance().getUserId());
        multimediaEvent.setDevice((AppUtils.isTablet()) ? "Tablet" : "Phone");
        multimediaEvent.setSource(App.getAppContext().getString(R.string.app_name_branding));
        multimediaEvent.setTimeZone(AppUtils.getTimeZoneOffsetHours());
        multimediaEvent.setUserAgent(AppUtils.getUserAgent());
        multimediaEvent.setPages((int) lesson.getScore());
        multimediaEvent.setReadingPercentage(lesson.getWeight());
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, and these
        // methods may be called from different threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        multimediaEvent.setId("");
        multimediaEvent.setDateOpen(simpleDateFormat.format(new Date(lesson.getCreatedAt())));
        multimediaEvent.setDateClose(simpleDateFormat.format(new Date(lesson.getUpdatedAt())));
        multimediaEvent.setCheckoutId(lesson.getDescription());
        // On success the same Lesson is emitted again so the caller can tell which lesson was
        // sent. On failure the Single emits null instead of an error, so subscribers must check
        // for null rather than rely on onError.
        return statisticsServiceProvider.createStatisticsService().postEBookEventsOffLine(multimediaEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(returnEvent -> Single.just(lesson))
                .onErrorReturn(throwable -> null);

    }

    @Override
    public Single<Lesson> postLesson(Lesson lesson) {
        // Unlike putLesson, the id comes from the lesson title and the chapter from imageUrl, and
        // the payload is an EbookEvent.
        EbookEvent ebookEvent = new EbookEvent();
        ebookEvent.setUserId(AppPreferences.getInstance().getUserId());
        ebookEvent.setDevice((AppUtils.isTablet()) ? "Tablet" : "Phone");
        ebookEvent.setSource(App.getAppContext().getString(R.string.app_name_branding));
        ebookEvent.setTimeZone(AppUtils.getTimeZoneOffsetHours());
        ebookEvent.setUserAgent(AppUtils.getUserAgent());
        ebookEvent.setId(lesson.getTitle());
        ebookEvent.setCheckoutId(lesson.getDescription());
        ebookEvent.setPages((int) lesson.getScore());
        ebookEvent.setReadingPercentage(lesson.getWeight());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        ebookEvent.setDateOpen(simpleDateFormat.format(new Date(lesson.getCreatedAt())));
        ebookEvent.setDateClose(simpleDateFormat.format(new Date(lesson.getUpdatedAt())));
        ebookEvent.setChapter(lesson.getImageUrl());
        // Posted through postVideoEventsOffLine, with the same result as putLesson: the lesson on
        // success, null on failure.
        return statisticsServiceProvider.createStatisticsService().postVideoEventsOffLine(ebookEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(returnEvent -> Single.just(lesson))
                .onErrorReturn(throwable -> null);
    }

    @Override
    public Single<RecordItem> getRecord(String recordId) {
        // Errors from the record lookup reach the subscriber as onError, unlike the write methods,
        // which emit null on failure.
        return recordService.getRecordServices().getRecord(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(record -> Single.just(new RecordItem(record)))
                .doOnError(throwable -> Single.error(throwable));
    }

    @Override
    public Single<Lesson> updateLesson(Lesson lesson) {
        // Builds the same EbookEvent as postLesson field for field; only the endpoint differs.
        EbookEvent ebookEvent = new EbookEvent();
        ebookEvent.setUserId(AppPreferences.getInstance().getUserId());
        ebookEvent.setDevice((AppUtils.isTablet()) ? "Tablet" : "Phone");
        ebookEvent.setSource(App.getAppContext().getString(R.string.app_name_branding));
        ebookEvent.setTimeZone(AppUtils.getTimeZoneOffsetHours());
        ebookEvent.setUserAgent(AppUtils.getUserAgent());
        ebookEvent.setId(lesson.getTitle());
        ebookEvent.setCheckoutId(lesson.getDescription());
        ebookEvent.setPages((int) lesson.getScore());
        ebookEvent.setReadingPercentage(lesson.getWeight());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        ebookEvent.setDateOpen(simpleDateFormat.format(new Date(lesson.getCreatedAt())));
        ebookEvent.setDateClose(simpleDateFormat.format(new Date(lesson.getUpdatedAt())));
        ebookEvent.setChapter(lesson.getImageUrl());
        // Posted through postAudioEventsOffLine; emits the lesson on success and null on failure.
        return statisticsServiceProvider.createStatisticsService().postAudioEventsOffLine(ebookEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(returnEvent -> Single.just(lesson))
                .onErrorReturn(throwable -> null);
    }

}
