/*
 * Gathers diagnostic context for Firebase Crashlytics through static methods that read the shared
 * FirebaseCrashlytics instance on every call. Most methods set custom keys, and each call for a
 * key replaces its earlier value, so a report carries the last values set before it is sent. The
 * record methods send non-fatal exceptions. Their cause is a Throwable whose message is a fixed
 * tag, and their message is the variable detail. Token values are masked by describeToken before
 * they are stored. recordOpeningError looks up the book in ReadingRepository to add file and
 * format details.
 */
package velvitro.reader.utils.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.velvitro.vodafone.R;

import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;

import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.AccessToken;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.RootChecker;

public class CrashReporter {

    public CrashReporter() {
    }

    public static void setBookTitle(String title) {
        FirebaseCrashlytics.getInstance().setCustomKey("BOOKTITLE", title);
    }

    /**
     * method used to set  FirebaseCrashlytics.getInstance() logger, to frame our user problems
     */
    public static void setUserContext() {
        FirebaseCrashlytics.getInstance().setUserId(AppPreferences.getInstance().getUserId());
        FirebaseCrashlytics.getInstance().setCustomKey("ACTIVATED_USER_NAME", AppPreferences.getInstance().getVendorNameActivatedUser());
        FirebaseCrashlytics.getInstance().setCustomKey("DEVICE_KEY", AppUtils.getAndroidId());
        // True when a session id is stored, that is when getSessionId returns a non-empty string.
        FirebaseCrashlytics.getInstance().setCustomKey("ACTIVATE_USER", !AppPreferences.getInstance().getSessionId().isEmpty() );
        FirebaseCrashlytics.getInstance().setCustomKey("BUILD_VERSION", App.getAppContext().getString(R.string.app_version_complete));
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_DEVICE_ROOTED", RootChecker.getRootStatus());
    }



    /**
     * used to register the error message body for Crashlytics
     */
    public static void setErrorMessageBody(String body) {
        FirebaseCrashlytics.getInstance().setCustomKey("ERROR_MESSAGE_BODY", body);
    }

    public static void setInternetStatus(boolean isIntenetOk) {
        FirebaseCrashlytics.getInstance().setCustomKey("INTERNET_STATUS", isIntenetOk);
    }

    /**
     * @param isValidLocalCurTime true when curr time is correct
     */
    public static void setLocalTimeValid(boolean isValidLocalCurTime) {
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_IS_VALID_LOCAL_CURRENT_TIME", isValidLocalCurTime);
    }

    /**
     * used to add COMPLETE url in case of VIDEO  || AUDIO
     * @param streamingUrl String url resource
     */
    public static void setVideoAudio(String streamingUrl) {
        FirebaseCrashlytics.getInstance().setCustomKey("VIDEO_AUDIO", streamingUrl);
    }

    /**
     * @param urlTag String url resource
     */
    public static void setNubeReaderTag(String urlTag) {
        FirebaseCrashlytics.getInstance().setCustomKey("NUBEREADER", urlTag);
    }

    /**
     * used to add COMPLETE url in case of download error
     * @param urlDownload String url resource asking for download
     */
    public static void setDownloadResponseUrl(String urlDownload) {
        FirebaseCrashlytics.getInstance().setCustomKey("DOWNLOAD_RESPONSE_URL", urlDownload);
    }

    /**
     * logging header downloading response values
     *
     * @param response to extract the code and the "Content-type" header
     */
    public static void logDownloadRequest(Response response) {
        FirebaseCrashlytics.getInstance().setCustomKey("CODE_DOWNLOAD_REQUEST", response.code());
        // The key is written only when the response has this header, so otherwise the value from
        // an earlier download stays in place.
        if (response.headers().names().contains("Content-type"))
            FirebaseCrashlytics.getInstance().setCustomKey("CONTENT_DOWNLOAD_HEADER", response.header("Content-type"));
    }

    public static void logRequest(Request request) {
        FirebaseCrashlytics.getInstance().setCustomKey("REQUEST_URL", request.url().toString());
        FirebaseCrashlytics.getInstance().setCustomKey("REQUEST_METHOD", request.method());
    }

    /**
     * logging rest response last values
     *   @param response to extract url and code
     */
    public static void logRestResponse(Response response) {
        FirebaseCrashlytics.getInstance().setCustomKey("REST_RESPONSE_URL", response.request().url().toString());
        FirebaseCrashlytics.getInstance().setCustomKey("CODE_LAST_REQUEST", response.code());
    }

    public static void logError(String tag, String text) {
        try {
            // Formatted like an Android log line: tag "EVENT" and text "open" give "E/EVENT:
            // open". Every Exception and StackOverflowError is swallowed, so logging never throws
            // into the caller.
            FirebaseCrashlytics.getInstance().log("E/" + tag + ": " +text);
        } catch (StackOverflowError | Exception ex) {
        }
    }

    public static void recordThrowable(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logInvalidToken(AccessToken token) {
        // A null token is stored as the literal text "NULL" rather than omitted.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_INVALID_TOKEN", token == null ?  "NULL" : describeToken(token));
    }

    public static void logOldToken(AccessToken token) {
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_OLD_TOKEN", token == null ? "NULL" : describeToken(token));
    }

    public static void logRefreshToken(AccessToken token, String reason) {
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_TOKEN",
                token == null ? "NULL" : (reason == null ? describeToken(token): reason.concat(" ").concat(describeToken(token))));
    }

    /**
     * Serializes the token with Gson and replaces each top-level string field with "***", or ""
     * when it was empty. The key then shows which fields held values without exposing them.
     * Numbers, booleans and nested objects are kept as they are, and Gson leaves out null fields
     * by default. For example {"access":"abc","expires":3600} becomes
     * {"access":"***","expires":3600}.
     */
    private static String describeToken(AccessToken token) {
        JsonElement tree = new Gson().toJsonTree(token);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            // Iterates over a copy of the entries because addProperty changes the object while the
            // loop is running.
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(object.entrySet())) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    object.addProperty(entry.getKey(), value.getAsString().isEmpty() ? "" : "***");
                }
            }
        }
        return tree.toString();
    }

    public static void logRefreshTokenExpireDate(long expireDate) {
        // Date treats the value as milliseconds since the epoch, and toString renders it in the
        // device's default time zone.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_TOKEN_EXPIRE_DATE", new Date(expireDate).toString());
    }

    public static void logLoginError(String reason) {
        FirebaseCrashlytics.getInstance().setCustomKey("ERROR_MESSAGE_LOGIN", reason);
    }

    public static void recordRootedDevice() {
        // The root status becomes the message and the fixed cause tag groups these reports.
        FirebaseCrashlytics.getInstance().recordException(new Exception(RootChecker.getRootStatus(), new Throwable("KEY_ERROR_DEVICE_IS_ROOTED")));
    }

    public static void recordMaintenance(String title) {
        Exception exceptionPersonalized = new Exception(title,
                new Throwable("KEY_URL_MAINTENANCE"));
        FirebaseCrashlytics.getInstance().recordException(exceptionPersonalized);
    }

    public static void recordDownloadError(String url, Throwable throwable) {
        // Only sets keys and records nothing, so these values appear on the next report sent.
        // throwable must be non-null.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_URL_DOWNLOAD_ERROR", url);
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_MESSAGE_DOWNLOAD_ERROR", throwable.getMessage());
    }

    public static void recordOpeningError(String resourceId, String message) {
        ReadingRepository readingRepository = new ReadingRepository();
        // The lookup goes by name. When no book matches, the keys below are set to "NULL" or
        // false, but the exception is still recorded.
        ReadingBook readingBook = readingRepository.findBookByName(resourceId);

        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_RESOURCE_ID", readingBook == null ? "NULL" : readingBook.getFileKey());
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_FORMAT", readingBook == null || readingBook.getFormatInfo() == null ?
                "NULL" : readingBook.getFormatInfo().toString());
        // True when the repository has at least one reading set for the book's file key.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_HAS_STREAM_INFO", readingBook == null ?
                false :
                !readingRepository.findReadingSets(readingBook.getFileKey()).isEmpty());

        FirebaseCrashlytics.getInstance().recordException(new Exception(message, new Throwable("KEY_ERROR_OPENING_RESOURCE")));
    }
}
