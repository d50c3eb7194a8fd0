package velvitro.reader.utils.network.download;

import j.a0;
import j.c0;
import j.u;

import java.io.IOException;

import velvitro.reader.utils.AppUtils;

public class UserAgentInterceptor implements u {

    private final ProgressListener listener;

    public UserAgentInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public c0 intercept(u.a chain) throws IOException
    {
        a0 originalRequest = chain.request();
        a0.a builder = originalRequest.h();
        builder.e("User-Agent", AppUtils.getUserAgent());
        a0 requestWithUserAgent = builder.b();

        c0 originalResponse = chain.c(requestWithUserAgent);
        c0.a responseBuilder = originalResponse.x0();
        responseBuilder.b(new ProgressResponseBody(originalResponse.d(), listener));

        return responseBuilder.c();
    }
}
