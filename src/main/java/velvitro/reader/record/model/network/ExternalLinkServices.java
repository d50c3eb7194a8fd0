package velvitro.reader.record.model.network;

import rx.Single;

import velvitro.reader.record.model.network.request.UsageRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Usage statistics of external resources (ExternalLinkApi#getExternalLinkServices; the callers send a
 * UsageRequest {type, resourceId, userId, dateOpen, dateClose, timeZone, source, userAgent} and ignore the answer).
 * Path inferred: no first-commit evidence of it.
 */
public interface ExternalLinkServices {

    @POST("/opac/api/v2/statistics/usage")
    Single<Void> postGenericStatisticsExternalView(@Body UsageRequest request);
}
