package velvitro.reader.reader.selectedText.model.network;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;

/**
 * Translation of the word selected in the reader, on the app service (R.string.BASE_URL).
 */
public interface ClientTranslateService {

    @GET("translate")
    Single<TranslateResponse> translate(@Query("target") String targetLanguage, @Query("q") String text);
}
