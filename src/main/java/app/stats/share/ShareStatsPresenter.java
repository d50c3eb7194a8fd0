/*
 * Loads a user's statistics list in the background, shows it through a statistics view, fetches
 * one thumbnail per content type and turns the loaded items into shareable sentences from
 * localized templates. loadData fetches on the IO scheduler and hands the list to onItemsLoaded on
 * the main thread, which stores it in items and starts thumbnail and per-item view updates.
 * getShareText reads that stored list, so it needs a completed load first, as items is null before
 * one. Text building records a count and the last duration, which getCount and getLastTime report
 * afterwards.
 */
package app.stats.share;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import app.search.remote.RemoteItemService;
import app.search.remote.RemoteListService;
import app.model.BaseContent;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.ScormItem;
import app.search.model.RecordItem;
import app.search.query.CacheCleaner;
import app.search.query.ItemQuery;
import app.search.query.ListQuery;
import app.statistics.dao.ContentStoreImpl;

import es.velvitro.vodafone.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.statistics_new.framework.data.server.StatisticsRemoteDataSource;
import velvitro.reader.statistics_new.framework.data.server.StatisticsServiceProvider;
import velvitro.reader.statistics_new.framework.ui.views.StatisticsContentView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class ShareStatsPresenter {

    private final ListQuery repository;
    private StatisticsContentView view;

    private List<Object> items;
    private final ItemQuery thumbnailLoader;
    private final CacheCleaner syncer;

    /**
     * Latest thumbnail per content type; a later load for the same type overwrites an earlier one,
     * and entries arrive asynchronously from Glide callbacks.
     */
    private final HashMap<ContentType, ThumbnailEntry> thumbnails = new HashMap<>();
    /**
     * Count taken from an item's position by the last-use text path; zero means unset, letting
     * getCount fall back to totalCount.
     */
    private int itemCount = 0;
    private int totalCount = 0;
    /**
     * Duration in milliseconds passed to the most recent fillTemplate call.
     */
    private long lastTime = 0;

    /**
     * Builds one remote data source and one list service and shares them: the syncer and the list
     * repository both wrap the same list service, and the thumbnail query reaches the same data
     * source through an item service.
     */
    public ShareStatsPresenter(StatisticsContentView view) {
        StatisticsServiceProvider provider = new StatisticsServiceProvider();
        RecordApi recordApi = new RecordApi();
        StatisticsRemoteDataSource dataSource = new StatisticsRemoteDataSource(provider, recordApi);
        ContentStoreImpl store = new ContentStoreImpl();
        RemoteListService listService = new RemoteListService(dataSource, store);
        this.syncer = new CacheCleaner(listService);
        this.repository = new ListQuery(listService);
        this.thumbnailLoader = new ItemQuery(new RemoteItemService(dataSource));
        this.view = view;
    }

    /**
     * Reads the duration as milliseconds from the epoch in GMT, so the hour field holds the whole
     * hours of the duration on a 12-hour clock; callers test get(10), Calendar.HOUR, to pick a
     * more-than-one-hour template, e.g. 5,400,000 ms is 01:30 so HOUR is 1, while 1,800,000 ms
     * gives 0.
     */
    private Calendar gmtCalendar(long updateTime) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(updateTime);
        return calendar;
    }

    /**
     * Records updateTime as lastTime, then fills every placeholder: hours and minutes come from
     * splitDuration, the branding name from resources, and {cantidad} and {titulo} both take url,
     * or an empty string when url is null. For a formatted value of 02:05, {horas} becomes 2 and
     * {minutos} 5.
     */
    private String fillTemplate(String template, String url, long updateTime) {
        lastTime = updateTime;
        // only a leading zero is dropped from the minutes and hours
        return template.replace("{minutos}", String.valueOf(splitDuration(updateTime)[1]).replaceFirst("^0", ""))
                .replace("{horas}", String.valueOf(splitDuration(lastTime)[0].replaceFirst("^0", "")))
                .replace("{cliente}", App.getStringRes(R.string.app_name_branding))
                .replace("{cantidad}", url == null ? "" : url)
                .replace("{titulo}", url == null ? "" : url);
    }

    /**
     * Splits the formatted duration on ':' or '.', index 0 being hours and index 1 minutes;
     * fillTemplate needs at least two parts or indexing throws ArrayIndexOutOfBoundsException.
     */
    private String[] splitDuration(long updateTime) {
        return AppUtils.formatHoursMinutes(updateTime).split("[:.]");
    }

    /**
     * Passes the record's publisher value as the image address and its title as the entry text,
     * keyed by the type that requested it.
     */
    private void storeThumbnail(ContentType type, RecordItem item) {
        item.getRecordId();
        fetchThumbnail(type, item.getTitle(), item.getPublisher());
    }

    /**
     * A non-empty list goes to the view, while an empty one switches the view to its no-connection
     * state. Either way the list is kept for later text building, thumbnail and per-item view
     * calls start, and onRetry is called last.
     */
    private void onItemsLoaded(List result) {
        if (result.size() > 0) {
            this.view.showLoading();
            this.view.hideLoading();
            this.view.setItems(result);
        } else {
            this.view.hideEmptyState();
            this.view.showNoConnection();
        }
        this.items = result;
        loadThumbnails();
        showTypeActions();
        this.view.onRetry();
    }

    /**
     * Leaves items untouched, so a failed refresh keeps text built from the previous list.
     */
    private void onLoadError(Throwable t) {
        this.view.onRetry();
    }

    /**
     * Each element must be a ScormItem or a ContentItem, otherwise the cast throws
     * ClassCastException; a ScormItem's thumbnail is stored under EBOOKS, a ContentItem's under
     * its own type, and the item's URL serves as the lookup id.
     */
    private void loadThumbnails() {
        for (Object item : this.items) {
            if (item instanceof ScormItem) {
                requestThumbnail(((BaseContent) item).getUrl(), ContentType.EBOOKS);
            } else {
                ContentItem current = (ContentItem) item;
                requestThumbnail(current.getUrl(), current.getType());
            }
        }
    }


    /**
     * Loads the image with Glide into a custom target, falling back to the bundled error drawable;
     * success stores the drawable with failed false, failure stores the error drawable with failed
     * true. The lifecycle callbacks are empty, so a cleared load removes nothing from the map.
     */
    private void fetchThumbnail(final ContentType type, final String title, final String url) {
        ((RequestBuilder) GlideHelper.getInstance().getRequestManager().load(url).error(R.drawable.acsm_thumbnail)).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                ShareStatsPresenter.this.thumbnails.put(type, new ThumbnailEntry(title, resource, false));
            }
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ShareStatsPresenter.this.thumbnails.put(type, new ThumbnailEntry(title, errorDrawable, true));
            }
            @Override
            public void onDestroy() {
            }
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
            @Override
            public void onLoadStarted(Drawable placeholder) {
            }
            @Override
            public void onStart() {
            }
            @Override
            public void onStop() {
            }
        });
    }

    /**
     * Looks up the record for id and stores its thumbnail; any lookup error goes to ErrorIgnorer,
     * so that type gets no entry and getThumbnail returns null for it.
     */
    private void requestThumbnail(String id, ContentType type) {
        this.thumbnailLoader.fetch(id).subscribe(item -> storeThumbnail(type, item), ErrorIgnorer.INSTANCE);
    }

    /**
     * Makes one view call per item in list order, with ScormItems, SCORMS, AUDIO and every other
     * type each mapped to a different view method, so a mixed list triggers several calls.
     */
    private void showTypeActions() {
        for (Object item : this.items) {
            if (item instanceof ScormItem) {
                this.view.showErrorMessage();
            } else {
                switch (((ContentItem) item).getType()) {
                    case SCORMS:
                        this.view.hideProgress();
                        break;
                    case AUDIO:
                        this.view.showContent();
                        break;
                    default:
                        this.view.showEmptyState();
                        break;
                }
            }
        }
    }

    /**
     * Builds the last-use text. For a single format the first matching item in list order wins:
     * EBOOKS uses a ScormItem's total bytes as the duration, the other formats the duration of a
     * ContentItem of that type, and the item's position becomes itemCount; no match gives an empty
     * string.
     */
    private String buildShareText(ContentType format) {
        String oneBookLessKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_LESS_THAN_ONE_HOUR);
        String oneBookMoreKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_EBOOK_STATS_MORE_THAN_ONE_HOUR);
        String oneAudioLessKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_LESS_THAN_ONE_HOUR);
        String oneAudioMoreKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_AUDIO_STATS_MORE_THAN_ONE_HOUR);
        String oneVideoLessKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_LESS_THAN_ONE_HOUR);
        String oneVideoMoreKey = App.getStringRes(R.string.STATS_SHARE_LAST_USE_VIDEO_STATS_MORE_THAN_ONE_HOUR);

        if (format != ContentType.ALL) {
            for (Object item : this.items) {
                if (format == ContentType.EBOOKS && (item instanceof ScormItem)) {
                    ScormItem current = (ScormItem) item;
                    Calendar gmtCalendar = gmtCalendar(current.getTotalBytes());
                    this.itemCount = current.getPosition();
                    return fillTemplate(gmtCalendar.get(10) > 0 ? oneBookMoreKey : oneBookLessKey, current.getUrl(), current.getTotalBytes());
                } else if ((format == ContentType.AUDIO || format == ContentType.VIDEO || format == ContentType.SCORMS) && (item instanceof ContentItem)) {
                    ContentItem current = (ContentItem) item;
                    Calendar gmtCalendar = gmtCalendar(current.getDuration());
                    // Set before the type check, so a ContentItem of another type still overwrites
                    // itemCount even when the loop moves on.
                    this.itemCount = current.getPosition();
                    if (format == ContentType.AUDIO && current.getType() == ContentType.AUDIO) {
                        return fillTemplate(gmtCalendar.get(10) > 0 ? oneAudioMoreKey : oneAudioLessKey, current.getUrl(), current.getDuration());
                    } else if (format == ContentType.VIDEO && current.getType() == ContentType.VIDEO) {
                        return fillTemplate(gmtCalendar.get(10) > 0 ? oneVideoMoreKey : oneVideoLessKey, current.getUrl(), current.getDuration());
                    } else if (format == ContentType.SCORMS && current.getType() == ContentType.SCORMS) {
                        return fillTemplate(gmtCalendar.get(10) > 0 ? oneBookMoreKey : oneBookLessKey, current.getUrl(), current.getDuration());
                    }
                }
            }
            return "";
        }
        // ALL sums progress or status as the resource count and size as the duration over every
        // item, e.g. progress 2 and 1 with sizes 3,000,000 and 2,400,000 ms give 3 resources over
        // 5,400,000 ms, HOUR 1, so the several-resources more-than-one-hour template with
        // {cantidad} 3.
        int totalProgress = 0;
        long totalSize = 0;
        String severalLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR);
        String severalMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR);
        String oneLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR);
        String oneMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR);

        for (Object item : this.items) {
            if (item instanceof ContentItem) {
                ContentItem current = (ContentItem) item;
                totalProgress += current.getProgress();
                totalSize += current.getSize();
            } else {
                ScormItem scorm = (ScormItem) item;
                totalProgress += scorm.getStatus();
                totalSize += scorm.getSize();
            }
        }
        Calendar gmtCalendar = gmtCalendar(totalSize);
        setCount(totalProgress);
        if (totalProgress > 1) {
            return fillTemplate(gmtCalendar.get(10) > 0 ? severalMoreKey : severalLessKey, String.valueOf(totalProgress), totalSize);
        }
        // With a count of 0 or 1 no number is inserted, as a null url blanks {cantidad} and
        // {titulo}.
        return fillTemplate(gmtCalendar.get(10) > 0 ? oneMoreKey : oneLessKey, null, totalSize);
    }

    /**
     * Builds the totals text from the given list with the TOTAL templates. For a single format the
     * first matching item decides: its size is the duration and its progress, or status for a
     * ScormItem, becomes totalCount through setCount, which picks the one or several variant; no
     * match gives an empty string.
     */
    private String buildSummaryText(List<Object> items, ContentType format) {

        String oneResourceLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_LESS_THAN_ONE_HOUR);
        String oneResourceMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_ONE_RESOURCE_MORE_THAN_ONE_HOUR);
        String multipleResourceLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_LESS_THAN_ONE_HOUR);
        String multipleResourceMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_ALL_FORMATS_SEVERAL_RESOURCES_MORE_THAN_ONE_HOUR);
        String oneEbookLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_LESS_THAN_ONE_HOUR);
        String oneEbookMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_ONE_BOOK_MORE_THAN_ONE_HOUR);
        String multipleEbooksLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_LESS_THAN_ONE_HOUR);
        String multipleEbooksMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_EBOOK_STATS_SEVERAL_BOOKS_MORE_THAN_ONE_HOUR);
        String oneAudioLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_LESS_THAN_ONE_HOUR);
        String oneAudioMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_ONE_AUDIO_MORE_THAN_ONE_HOUR);
        String multipleAudiosLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_LESS_THAN_ONE_HOUR);
        String multipleAudiosMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_AUDIO_STATS_SEVERAL_AUDIOS_MORE_THAN_ONE_HOUR);
        String oneVideoLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_LESS_THAN_ONE_HOUR);
        String oneVideoMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_ONE_VIDEO_MORE_THAN_ONE_HOUR);
        String multipleVideosLessKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_LESS_THAN_ONE_HOUR);
        String multipleVideosMoreKey = App.getStringRes(R.string.STATS_SHARE_TOTAL_VIDEO_STATS_SEVERAL_VIDEOS_MORE_THAN_ONE_HOUR);

        int totalProgress = 0;
        long totalSize = 0;

        if (format != ContentType.ALL) {
            for (Object item : items) {
                if (format == ContentType.EBOOKS && (item instanceof ScormItem)) {
                    ScormItem scorm = (ScormItem) item;
                    Calendar gmtCalendar = gmtCalendar(scorm.getSize());
                    setCount(scorm.getStatus());
                    if (this.totalCount > 1) {
                        return fillTemplate(gmtCalendar.get(10) > 0 ? multipleEbooksMoreKey : multipleEbooksLessKey, String.valueOf(this.totalCount), scorm.getSize());
                    }
                    return fillTemplate(gmtCalendar.get(10) > 0 ? oneEbookMoreKey : oneEbookLessKey, null, scorm.getSize());
                } else if ((format == ContentType.AUDIO || format == ContentType.VIDEO || format == ContentType.SCORMS) && (item instanceof ContentItem)) {
                    ContentItem current = (ContentItem) item;
                    Calendar gmtCalendar = gmtCalendar(current.getSize());
                    // setCount runs before the type check, so a ContentItem of another type resets
                    // both counts even if the loop continues.
                    setCount(current.getProgress());
                    if (format == ContentType.AUDIO && current.getType() == ContentType.AUDIO) {
                        String template = this.totalCount > 1 ? gmtCalendar.get(10) > 0 ? multipleAudiosMoreKey : multipleAudiosLessKey : gmtCalendar.get(10) > 0 ? oneAudioMoreKey : oneAudioLessKey;
                        return fillTemplate(template, this.totalCount > 1 ? String.valueOf(this.totalCount) : null, current.getSize());
                    } else if (format == ContentType.VIDEO && current.getType() == ContentType.VIDEO) {
                        if (this.totalCount > 1) {
                            // The video branch reuses oneVideoLessKey as the chosen template,
                            // which keeps its first value only for a single video under one hour.
                            oneVideoLessKey = gmtCalendar.get(10) > 0 ? multipleVideosMoreKey : multipleVideosLessKey;
                        } else {
                            if (gmtCalendar.get(10) > 0) {
                                oneVideoLessKey = oneVideoMoreKey;
                            }
                        }
                        return fillTemplate(oneVideoLessKey, this.totalCount > 1 ? String.valueOf(this.totalCount) : null, current.getSize());
                    } else if (format == ContentType.SCORMS && current.getType() == ContentType.SCORMS) {
                        String template = this.totalCount > 1 ? gmtCalendar.get(10) > 0 ? multipleEbooksMoreKey : multipleEbooksLessKey : gmtCalendar.get(10) > 0 ? oneEbookMoreKey : oneEbookLessKey;
                        return fillTemplate(template, this.totalCount > 1 ? String.valueOf(this.totalCount) : null, current.getSize());
                    }
                }
            }
            return "";
        } else {
            // ALL gives the same totals as the last-use text, but with the TOTAL templates.
            for (Object item : items) {
                if (item instanceof ContentItem) {
                    ContentItem current = (ContentItem) item;
                    totalProgress += current.getProgress();
                    totalSize += current.getSize();
                } else {
                    ScormItem scorm = (ScormItem) item;
                    totalProgress += scorm.getStatus();
                    totalSize += scorm.getSize();
                }
            }
            Calendar gmtCalendar = gmtCalendar(totalSize);
            setCount(totalProgress);
            if (totalProgress > 1) {
                return fillTemplate(gmtCalendar.get(10) > 0 ? multipleResourceMoreKey : multipleResourceLessKey, String.valueOf(totalProgress), totalSize);
            }
            return fillTemplate(gmtCalendar.get(10) > 0 ? oneResourceMoreKey : oneResourceLessKey, null, totalSize);
        }
    }

    public ThumbnailEntry getThumbnail(ContentType type) {
        return this.thumbnails.get(type);
    }

    /**
     * A positive itemCount from the last-use path wins, otherwise the setCount value, e.g.
     * itemCount 4 and totalCount 7 give 4, but after setCount(7) itemCount is 0 and 7 is returned.
     */
    public int getCount() {
        return this.itemCount > 0 ? this.itemCount : this.totalCount;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void refresh() {
        loadData();
    }

    /**
     * The view is told to refresh and the syncer cleared before the fetch starts; the fetch for
     * the stored user id runs on the IO scheduler, and both result and error callbacks run on the
     * Android main thread, where the view may be touched.
     */
    public void loadData() {
        view.refreshData();
        this.syncer.clear();
        this.repository.fetch(AppPreferences.getInstance().getUserId()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> onItemsLoaded(list), e1 -> onLoadError(e1));
    }


    /**
     * When tamanioPequenio is true the totals text is built, otherwise the last-use text, both
     * from the list stored by the last successful load.
     */
    public String getShareText(boolean tamanioPequenio, ContentType currentType) {
        return tamanioPequenio ? buildSummaryText(this.items, currentType) : buildShareText(currentType);
    }

    /**
     * Resets itemCount to zero so getCount falls back to this count.
     */
    public void setCount(int count) {
        this.itemCount = 0;
        this.totalCount = count;
    }

    public void release() {
    }

    /**
     * Inner holder of one thumbnail result: the title text, the drawable to show and whether it is
     * the error drawable from a failed load.
     */
    public class ThumbnailEntry {
        private String text;
        private Drawable drawable;
        private boolean failed;

        public ThumbnailEntry(String description, Drawable thumbnail, boolean failed) {
            this.text = description;
            this.drawable = thumbnail;
            this.failed = failed;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public String getText() {
            return text;
        }

        public boolean isFailed() {
            return failed;
        }
    }
}
