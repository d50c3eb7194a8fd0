/*
 * OkHttp interceptor that sets the User-Agent header on each outgoing request and replaces each
 * response body with a ProgressResponseBody tied to the given listener, so progress is reported as
 * the body is read.
 */
package velvitro.reader.utils.network.download;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import velvitro.reader.utils.AppUtils;

public class UserAgentInterceptor implements Interceptor {

    private final ProgressListener listener;

    public UserAgentInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("User-Agent", AppUtils.getUserAgent());
        Request requestWithUserAgent = builder.build();

        Response originalResponse = chain.proceed(requestWithUserAgent);
        Response.Builder responseBuilder = originalResponse.newBuilder();
        // Every response is wrapped, error pages included, so progress also counts bytes of
        // non-file replies.
        responseBuilder.body(new ProgressResponseBody(originalResponse.body(), listener));

        return responseBuilder.build();
    }
}
