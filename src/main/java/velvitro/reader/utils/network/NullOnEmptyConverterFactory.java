/*
 * Retrofit converter factory that wraps the next converter in the chain, so an empty body or
 * malformed JSON yields null rather than an error. It must be registered before the Gson factory,
 * as RetrofitProvider does.
 */
package velvitro.reader.utils.network;

import com.google.gson.JsonSyntaxException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                                      final Annotation[] annotations,
                                                                      final Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) response -> {
            // contentLength is -1 when the length is unknown, so only an explicit zero length
            // short-circuits here; other bodies go to the delegate.
            if (response.contentLength() == 0) return null;
            try {
                return delegate.convert(response);
            } catch (JsonSyntaxException exception){
                return null;
            }
        };
    }
}
