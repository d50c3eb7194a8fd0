/*
 * Reports one span of audio listening for a resource. It builds a TIME_LISTENING_AUDIO usage
 * request carrying the branding name as source, plus the time-zone offset, user agent and user id.
 * It then adds the start and end times as UTC timestamps and posts the request through the
 * external-link statistics service, observing the reply on the main thread.
 */
package app.listening.stats;

import es.velvitro.vodafone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.ExternalLinkApi;
import velvitro.reader.record.model.network.request.UsageRequest;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class ListeningStatsReporter {
    private final ExternalLinkApi apiService;
    public ListeningStatsReporter() {
        apiService = new ExternalLinkApi();
    }


    public void sendListeningStats(String isbn, Long timeStart, Long timeEnd) {
        // The Z is a literal, so the output only reads as UTC because the zone is set to GMT
        // below; 0L, for example, becomes 1970-01-01T00:00:00.000Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

        UsageRequest request = new UsageRequest();
        request.setType("TIME_LISTENING_AUDIO");
        request.setResourceId(isbn);
        request.setSource(App.getAppContext().getString(R.string.app_name_branding));
        request.setTimeZone(AppUtils.getTimeZoneOffsetHours());
        request.setUserAgent(AppUtils.getUserAgent());
        request.setUserId(AppPreferences.getInstance().getUserId());

        // Both times are epoch milliseconds and must be non-null, since each Long is unboxed for
        // the Date constructor.
        request.setDateOpen(simpleDateFormat.format(new Date(timeStart)));
        request.setDateClose(simpleDateFormat.format(new Date(timeEnd)));

        // The result of the statistics call is ignored.
        apiService.getExternalLinkServices()
                .postGenericStatisticsExternalView(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Void>() {
                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onSuccess(Void response) {

                    }
                });
    }

}
