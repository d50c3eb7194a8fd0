/*
 * Static helpers for the reader app, grouped loosely into device and install checks, date, time
 * and size formatting, HTML and color styling, language-name lookup, error tracing, file deletion
 * and string parsing. Most methods read the application context or the current activity through
 * App, and several read the loaded configuration through AppPreferences, so they work only once
 * the app is initialized, and the color and chat helpers also need an activity on screen. The
 * class keeps three static lazy caches: the WebView user agent, the login error messages and the
 * language-code aliases. Each cache is filled on first use and reused after that.
 */
package velvitro.reader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import es.velvitro.vodafone.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.analytics.CrashReporter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.HttpException;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ProfileProvider;
import zendesk.messaging.MessagingActivity;
import zendesk.messaging.MessagingConfiguration;

public class AppUtils {

    /**
     * Default WebView user agent, fetched once by getUserAgent and reused while it is non-empty.
     */
    private static String userAgentCache;
    /**
     * Login error code to localized message, built on the first getKrsErrorMessage call from
     * string resources current at that time.
     */
    private static HashMap<String, String> krsErrorMessages;
    /**
     * Alternate three-letter language codes mapped to the codes Locale resolves, built on the
     * first normalizeLanguageCode call.
     */
    private static HashMap<String, String> isoLanguageCodes;

    public static boolean isFeatureEnabled() {
        // Returns exactly what the root check reports, with no other condition.
        return RootChecker.isRooted();
    }

    public static boolean isLibraryApp() {
        // True when the package name contains any one of three fixed markers; the package name is
        // read once per marker.
        return App.getAppContext().getPackageName().contains("velvitro.bibliotheek") ||
                App.getAppContext().getPackageName().contains("velvitro.vakantiebieb") ||
                App.getAppContext().getPackageName().contains("velvitro.kbpre");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connectivity, so it is checked before isConnected to
        // avoid a NullPointerException.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isTablet() {
        // Reads a boolean resource, so the answer follows the resource value for the current
        // configuration rather than any measured screen size.
        return App.getAppContext().getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isInstalledFromHuawei() {
        // getInstallSourceInfo exists only from API 30, so older devices always report false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
            try {
                PackageManager pm = App.getAppContext().getPackageManager();
                InstallSourceInfo info = pm.getInstallSourceInfo(App.getAppContext().getPackageName());
                final String installingPackage = info.getInstallingPackageName();

                // Matches by substring against a fixed installer package marker; a null installer,
                // as for sideloaded apps, yields false.
                if (installingPackage != null && installingPackage.contains("com.huawei.appmarket")) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception exception) {
                // Any lookup failure, such as the package not being found, counts as not installed
                // from that source.
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both the service and touch exploration must be on; a missing service counts as off.
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    public static boolean isChromeOs(Context context) {
        // Detection rests only on whether the package manager reports the given system feature.
        return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static boolean isHtmlWithImage(String value) {
        // A bare network URL is not treated as HTML, so it never reaches the parser.
        if (isNetworkUrl(value)) {
            return false;
        }
        boolean result = false;
        try {
            // Jsoup always builds a body element, even for plain text; text without tags gives a
            // body with no child elements.
            Element imgs = Jsoup.parse(value).body();
            // Only the first child element is checked, and any element with a src attribute
            // qualifies, not just img tags.
            result = imgs.childrenSize() > 0 && imgs.child(0).hasAttr("src");
        } catch (IndexOutOfBoundsException e) {
        }
        return result;
    }

    public static boolean isNetworkUrl(String value) {
        return URLUtil.isNetworkUrl(value);
    }

    /**
     * Returns an empty string when isHtmlWithImage is false; otherwise it parses the input a
     * second time and reads src from the same first body child.
     */
    public static String getFirstImageSource(String value) {
        String imgSrc = "";
        if (isHtmlWithImage(value)) {
            Element firstImage = Jsoup.parse(value).body().child(0);
            imgSrc = firstImage.attr("src");
        }
        return imgSrc;
    }

    /**
     * @param date in yyyyMMdd format
     * @return date in the app's date format, or the input if it cannot be parsed
     */
    public static String formatCompactDate(String date) {
        // The default lenient SimpleDateFormat may roll out-of-range fields over instead of
        // failing; only a ParseException keeps the input unchanged.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outFormat = App.createDateFormat();
        String result = date;
        try {
            Date tempDate = inFormat.parse(date);
            result = outFormat.format(tempDate);
        } catch (ParseException e) {}
        return result;
    }

    public static float getAlphaFromColorResource(int resourceColor) {
        String colorStr = App.getStringRes(resourceColor);
        // Expects a string resource such as "#AARRGGBB": nine characters pass the length check,
        // and characters 1 to 2 are taken as the alpha pair. Anything of seven characters or
        // fewer, such as "#RRGGBB", is treated as fully opaque.
        if (colorStr.length() > 7) {
            colorStr = colorStr.substring(1, 3).toUpperCase();
            return OpacityLookup.getOpacity(colorStr);
        } else {
            return OpacityLookup.getOpacity("FF");
        }
    }

    public static String getCurrentMonthYear() {
        try {
            final String FORMAT = "MMMM yyyy";
            // Month names come from the user's chosen language rather than the device locale, and
            // are capitalized because some locales give them in lowercase.
            SimpleDateFormat monthYearFormat = new SimpleDateFormat(FORMAT, new Locale(AppPreferences.getInstance().getLanguageCode()));
            Date date = new Date();
            String currentMonthYear = capitalize(monthYearFormat.format(date));
            return currentMonthYear;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing preference instance, yields null rather than a
            // string.
            return null;
        }
    }

    public static String removeDiacritics(String src) {
        if (src == null) {
            return "";
        }
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // drops the marks, so "Ñandú" becomes "Nandu".
        return Normalizer.normalize(src, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    /**
     * @param date in ISO 8601 format (yyyy-MM-dd)
     * @return date in format dd/MM/yyyy
     */
    public static String convertIsoDate(String date) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy");
        // Starts from the input so that unparseable text is returned unchanged.
        String result = date;
        try {
            Date tempDate = in.parse(date);
            result = out.format(tempDate);
        } catch (ParseException e) {}
        return result;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison is case-sensitive, so a model that already repeats the manufacturer
        // avoids a doubled name only when the casing matches.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of every whitespace-separated word
     *
     * @param text String to capitalize
     * @return String with each word capitalized
     */
    private static String capitalizeWords(String text) {
        // Null and empty input are returned as given.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars) {
            // Only letters consume the capitalize flag, so in "4g phone" the digit passes through
            // and the result is "4G Phone"; the flag is set again only by whitespace.
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String base64Encode(String string) {
        // Base64.DEFAULT inserts line breaks in long output, and the input bytes use the platform
        // default charset.
        return new String(Base64.encode(string.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static File findFileByName(String name) {
        try {
            File rootFolder = AppStorageUtils.getFullBookDir();
            // Lists files recursively with no extension filter, so every file under the book
            // directory is checked.
            Collection<File> listFilesAndDirs = FileUtils.listFiles(rootFolder, null, true);
            for (File file : listFilesAndDirs) {
                // Matches when the searched name ends with a file's name, so a full path or
                // prefixed name can locate a file by its last segment; the first match in listing
                // order wins.
                if (name.endsWith(file.getName())) {
                    return file;
                }
            }
        }catch (Exception e){}
        return null;
    }

    /**
     * Capitalize a given string
     *
     * @param text String to capitalize
     * @return String capitalized
     */
    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        // Only the first character changes; the rest keeps its case.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static int dpToPixels(int dp) {
        // Uses the system display density and truncates toward zero: 3 dp at density 2.625 gives
        // 7.875, which becomes 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    static String toSlug(String input) {
        // Each whitespace character becomes its own hyphen, so two spaces give two hyphens.
        String nowhitespace = Pattern.compile("[\\s]").matcher(input).replaceAll("-");
        String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
        // Java's default \w is ASCII-only, so after NFD the combining marks are removed and
        // accented letters keep their base: "Café Olé" becomes "cafe-ole".
        String slug = Pattern.compile("[^\\w-]").matcher(normalized).replaceAll("");
        return slug.toLowerCase();
    }

    public static int getLargePadding() {
        // Values are returned as raw numbers and are not converted to pixels here.
        return isTablet() ? 48 : 18;
    }

    public static int getSmallPadding() {
        return isTablet() ? 16 : 8;
    }

    public static String formatHourMinute(long timeInMilis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Formats in 24-hour time in the device time zone.
        return format.format(timeInMilis);
    }

    public static String formatDuration(long duration) {
        // Sub-second remainders are dropped: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5
        // s.
        long secondsTotal = duration / 1000;
        int hours = (int) (secondsTotal / 3600);
        int minutes = (int) ((secondsTotal / 60) % 60);
        int seconds = (int) (secondsTotal % 60);

        String durationText = App.getStringRes(R.string.FORMAT_HOUR);
        // The HH, mm and ss placeholders in the resource template are each replaced with a
        // two-digit value, so the example above fills in 01, 02 and 05.
        durationText = durationText.replace("HH", String.format(Locale.getDefault(), "%02d", hours));
        durationText = durationText.replace("mm", String.format(Locale.getDefault(), "%02d", minutes));
        durationText = durationText.replace("ss", String.format(Locale.getDefault(), "%02d", seconds));
        return durationText;
    }

    public static String formatHoursMinutes(long timeInMilis) {
        // Unlike formatDuration, neither number is zero-padded: 5,400,000 ms fills the template
        // with 1 and 30.
        long secondsTotal = timeInMilis / 1000;
        int hours = (int) (secondsTotal / 3600);
        int minutes = (int) ((secondsTotal / 60) % 60);

        String timeText = App.getStringRes(R.string.FORMAT_HOUR_STATISTICS);
        timeText = timeText.replace("HH", String.valueOf(hours));
        timeText = timeText.replace("mm", String.valueOf(minutes));
        return timeText;
    }

    public static String formatElapsedTime(long elapsedTimeMiliseconds) {
        long secondsTotal = elapsedTimeMiliseconds / 1000;
        int hours = (int) (secondsTotal / 3600);
        int minutes = (int) ((secondsTotal / 60) % 60);
        int seconds = (int) (secondsTotal % 60);

        // Hours appear only when non-zero: 65,000 ms gives "01:05" and 3,661,000 ms gives
        // "01:01:01". Locale.ROOT keeps the digits ASCII.
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
        }
    }

    public static String formatDateTime(long timeInMilis) {
        String format = "dd MMM yyyy - HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(timeInMilis);
    }

    public static String formatDateGmt(long timeInMilis) {
        String format = "dd MMM yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Formatting in GMT keeps a timestamp stored at GMT midnight on the same calendar day in
        // every device time zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(timeInMilis);
    }

    public static String[] getFullWeekDayNames() {
        String[] weekDays = new String[7];
        final String FORMAT = "EEEE";
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT);

        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK moves the calendar to the
        // Monday of the current week, so the array always runs Monday to Sunday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        for (int i = 0; i < weekDays.length; i++) {
            // Each pass formats the current day and then advances one day; names use the device
            // locale.
            weekDays[i] = capitalize(dateFormat.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return weekDays;
    }

    public static String[] getShortWeekDayNames() {
        String[] weekDays = new String[7];
        final String FORMAT = "EEE";
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT);

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        for (int i = 0; i < weekDays.length; i++) {
            // Keeps only the first two characters of each capitalized short name.
            weekDays[i] = capitalize(dateFormat.format(calendar.getTime())).substring(0,2);
            calendar.add(Calendar.DATE, 1);
        }
        return weekDays;
    }

    /**
     * Page colors are resolved through the current activity by colorToHex, so an activity must be
     * on screen when this is called.
     */
    public static String wrapHtmlWithColors(String htmlContent) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><style>");

        html.append("body {");
        html.append("    background-color: ").append(colorToHex(R.color.color_03)).append(";\n");
        html.append("    color: ").append(colorToHex(R.color.text_color_default)).append("\n");
        html.append("}");

        html.append("a {");
        html.append("    color: ").append(colorToHex(R.color.app_color)).append("\n");
        html.append("}");
        html.append("</style></head>");
        html.append("<body>").append(htmlContent).append("</body>");
        html.append("</html>");
        return html.toString();
    }

    /**
     * Body colors come from the reader theme's getters as given, and only the link color comes
     * from an app resource.
     */
    public static String wrapHtmlWithTheme(String htmlContent, Theme bookReaderTheme) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><style>");

        html.append("body {");
        html.append("    background-color: ").append(bookReaderTheme.getBkgPopUpColor()).append(";\n");
        html.append("    color: ").append(bookReaderTheme.getCaption1HexColor()).append("\n");
        html.append("}");

        html.append("a {");
        html.append("    color: ").append(colorToHex(R.color.app_color)).append("\n");
        html.append("}");
        html.append("</style></head>");
        html.append("<body>").append(htmlContent).append("</body>");
        html.append("</html>");
        return html.toString();
    }

    public static SpannableStringBuilder buildColoredText(String text, int color) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The span covers the whole text; exclusive bounds leave text later inserted at either
        // edge uncolored.
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String getRankingTitle(String key, int titleId, Context context, boolean isMenuTitle){
        String returnTitle = "";
        if (isMenuTitle) {
            // The menu title comes straight from the configured labels. Both branches need a
            // configuration to be loaded.
            returnTitle = AppPreferences.getInstance().getConfiguration().getCustomLabel("ranking", "menuTitle");
        } else {
            String elementTitles = AppPreferences.getInstance().getConfiguration().getCustomLabel("ranking", "moreInformation");
            try {
                JSONObject jsonObject = new JSONObject(elementTitles);
                // The moreInformation label is expected to be a JSON object keyed by ranking key;
                // invalid JSON or a missing key throws JSONException and returns the resource
                // title.
                returnTitle = jsonObject.get(key).toString();
            } catch (JSONException e) {
                return context.getString(titleId);
            }
        }
        // An empty configured label also falls back to the resource title.
        if (returnTitle.isEmpty()) return context.getString(titleId);
        return returnTitle;
    }

    public static int parseIntSafe(String str) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both return 0.
            return Integer.parseInt(str);
        } catch (final NumberFormatException e) {
            return 0;
        }
    }

    public static String formatRelativeDate(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        // The compact date is read as GMT midnight, so its distance from the current time does not
        // depend on the device zone.
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time = 0;
        long now = 0;
        try {
            time = df.parse(date).getTime();
            now = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = AppUtils.formatCompactDate(date);
        if(Build.VERSION.SDK_INT > 22) {
            long diff = now - time;
            // Under 7 days (604,800,000 ms) adds a relative day phrase, and under 56 days adds a
            // relative week phrase. Older dates keep only the formatted date, as do API 22 and
            // below.
            if (diff < 1000L * 60 * 60 * 24 * 7) {
                result += " - " + DateUtils.getRelativeDayString(time);
            } else if (diff < 1000L * 60 * 60 * 24 * 56) {
                result += " - " + DateUtils.getRelativeWeekString(time);
            }
        }
        return result;
    }

    public static String getBorrowText() {
        // With no configuration loaded, the text comes from string resources instead of the
        // configured loan texts.
        if(AppPreferences.getInstance().getConfiguration() != null)
            return AppPreferences.getInstance().getConfiguration().getLoanTexts().getBorrow();
        else
            return App.getStringRes(R.string.BUTTON_BORROW);
    }

    public static String getAlreadyOnLoanText() {
        if(AppPreferences.getInstance().getConfiguration() != null)
            return AppPreferences.getInstance().getConfiguration().getLoanTexts().getAlreadyOnLoan();
        else
            return App.getStringRes(R.string.BUTTON_ALREADY_ON_LOAN);
    }

    public static String buildAuthUrl() {
        // The configured base URL is joined without a separator, so it must already end with a
        // slash.
        String url = AppPreferences.getInstance().getConfiguration().getBookClubUrl() + "auth/tokenin/" +
                AppPreferences.getInstance().getBookClubToken() + "?app=android";

        return url;
    }

    public static Map<String, String> getQueryParams(Uri uri) {
        // A LinkedHashMap keeps the order of the parameter names. getQueryParameter returns the
        // first value of a repeated name, so duplicates collapse to that value.
        Map<String, String> params = new LinkedHashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            params.put(name, value);
        }
        return params;
    }

    public static String getLanguageDisplayName(String languageCode) {
        String normalizedLanguageCode = normalizeLanguageCode(languageCode);
        // Locale resolves the normalized code, but the comparison below uses the original code.
        final String name = capitalize(new Locale(normalizedLanguageCode).getDisplayLanguage());
        // A name of the same length as the code, as when Locale has no name and hands the code
        // back, makes the method return the original code instead.
        if (name.length() != languageCode.length()) {
            return name;
        } else {
            return languageCode;
        }
    }

    private static String normalizeLanguageCode(final String languageCode) {
        // Filled once. The mis and und entries map to localized strings rather than codes, and any
        // code not in the map is returned unchanged.
        if (isoLanguageCodes == null) {
            isoLanguageCodes = new HashMap<>();
            isoLanguageCodes.put("alb", "sqi"); //Albanian
            isoLanguageCodes.put("arm", "hye"); //Armenian
            isoLanguageCodes.put("baq", "eus"); //Basque
            isoLanguageCodes.put("tib", "bod"); //tibetan
            isoLanguageCodes.put("bur", "mya"); //Burmese
            isoLanguageCodes.put("cze", "ces"); //Czech
            isoLanguageCodes.put("chi", "zho"); //Mandarin Chinese
            isoLanguageCodes.put("wel", "cym"); //Welsh
            isoLanguageCodes.put("ger", "deu"); //German
            isoLanguageCodes.put("dut", "nld"); //Dutch
            isoLanguageCodes.put("gre", "ell"); //Greek
            isoLanguageCodes.put("per", "fas"); //Persian
            isoLanguageCodes.put("fre", "fra"); //French
            isoLanguageCodes.put("ice", "isl"); //Icelandic
            isoLanguageCodes.put("geo", "kat"); //Georgian
            isoLanguageCodes.put("mac", "mkd"); //Macedonian
            isoLanguageCodes.put("mao", "mri"); //Maori
            isoLanguageCodes.put("may", "msa"); //Malay
            isoLanguageCodes.put("rum", "ron"); //Romanian (also Moldavian)
            isoLanguageCodes.put("slo", "slk"); //Slovak
            isoLanguageCodes.put("mis", App.getStringRes(R.string.ISO_CODE_MIS));
            isoLanguageCodes.put("und", App.getStringRes(R.string.ISO_CODE_UND));
        }
        return isoLanguageCodes.get(languageCode) != null ? isoLanguageCodes.get(languageCode) : languageCode;
    }

    public static String colorToHex(int resourceColor) {
        int color = ContextCompat.getColor(App.getCurrentActivity(), resourceColor);
        // Masking drops the alpha byte and keeps six uppercase digits: 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String colorToHexArgb(int resourceColor) {
        int color = ContextCompat.getColor(App.getCurrentActivity(), resourceColor);
        // Keeps all eight digits in lowercase, with alpha first: 0x80FF0000 gives "#80ff0000".
        return String.format("#%08x", (0xFFFFFFFF & color));
    }

    public static String getHexColorFromResource(int resourceColor) {
        String colorHex = App.getStringRes(resourceColor);
        // Keeps the last six characters of longer strings, so "#80FF0000" gives "#FF0000". Strings
        // of six or fewer characters are prefixed unchanged, so they must hold bare digits.
        String finalColor = "#" + (colorHex.length() > 6 ? colorHex.substring(colorHex.length() - 6) : colorHex);
        return finalColor;
    }

    public static int getTimeZoneOffsetSeconds() {
        // The offset is taken at the current instant, so it includes daylight saving time when
        // that is in effect.
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
    }

    public static String getTimeZoneOffsetHours() {
        int offset = getTimeZoneOffsetSeconds();
        if (offset >= 0) {
            // Integer division truncates toward zero: +19,800 s gives "+5" and -12,600 s gives
            // "-3".
            return "+" + offset / 3600;
        }
        return String.valueOf(offset / 3600);
    }

    public static String resolveAlias(String brand) {
        // Needs a loaded configuration. Without an alias map, or without an entry for the brand,
        // the brand is returned unchanged.
        if (AppPreferences.getInstance().getConfiguration().getAliases() != null &&
                AppPreferences.getInstance().getConfiguration().getAliases().containsKey(brand)) {
            // requireNonNull throws if the key is present but mapped to null.
            brand = Objects.requireNonNull(AppPreferences.getInstance().getConfiguration().getAliases().get(brand));
            return brand;
        }
        return brand;
    }

    public static Throwable createTracedThrowable(Throwable t, Class declaredClass, String methodName, String errorBody, int lineNumber) {
        //By default use getLocalizedMessage() that returns the ocurred error message
        //errorBody is custom
        Throwable parsedThrowable = new Throwable(t.getMessage());

        parsedThrowable.setStackTrace(new StackTraceElement[]{});
        if (parsedThrowable.getCause() != null) {
            parsedThrowable.getCause().setStackTrace(new StackTraceElement[]{});
        }

        // The throwable gets one synthetic frame built from the given class, method and line, with
        // an empty file name, in place of its real stack.
        StackTraceElement stackTraceElement = new StackTraceElement(declaredClass.getName(),
                methodName, "", lineNumber);

        parsedThrowable.setStackTrace(new StackTraceElement[] {stackTraceElement});
        if (parsedThrowable.getCause() != null) {
            parsedThrowable.getCause().setStackTrace(new StackTraceElement[] {stackTraceElement});
        }

        // A caller-supplied body is kept. An empty one is taken from the HTTP error response for
        // Retrofit HttpExceptions, or otherwise from the exception's localized message.
        if (errorBody.isEmpty()) {
            try {
                if (t instanceof HttpException) {
                    errorBody = ((HttpException) t).response().errorBody().string();
                } else {
                    errorBody = t.getLocalizedMessage();
                }
            } catch (IOException exception) {
            }
        }

        // The body is handed to the crash reporter before the throwable is returned, so it is in
        // place when the caller reports the throwable.
        CrashReporter.setErrorMessageBody(errorBody);
        return parsedThrowable;
    }

    public static float dpToPx(float value) {
        // Unlike dpToPixels, uses the app's display metrics and keeps the fractional result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                App.getAppContext().getResources().getDisplayMetrics());
    }

    public static String getKrsErrorMessage(String errorCode) {
        if (krsErrorMessages == null) {
            krsErrorMessages = new HashMap<>();
            krsErrorMessages.put("KRS-1", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS1));
            krsErrorMessages.put("KRS-2", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS2));
            krsErrorMessages.put("KRS-3", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS3));
            krsErrorMessages.put("KRS-4", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS4));
            krsErrorMessages.put("KRS-5", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS5));
        }
        // Codes other than the five mapped ones return null.
        return krsErrorMessages.get(errorCode);
    }

    public static void startZendeskChat() {
        // The pre-chat form, offline form and agent availability are all turned on before the
        // messaging screen opens.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(true)
                .withOfflineFormEnabled(true)
                .withAgentAvailabilityEnabled(true)
                .build();

        MessagingConfiguration.Builder messagingConfiguration = MessagingActivity.builder();

        messagingConfiguration.withEngines(ChatEngine.engine());
        // Opens the messaging screen over the current activity, with chat as its only engine.
        messagingConfiguration.show(App.getCurrentActivity(), chatConfiguration);

        ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
        List<String> tagList = new ArrayList<>();
        tagList.add("Name : " + App.getStringRes(R.string.libraryName));
        tagList.add("ClientId : " + App.getStringRes(R.string.libraryId));

        // Tags the visitor with the library name and id after the screen is shown; success and
        // failure are only logged.
        profileProvider.addVisitorTags(tagList, new ZendeskCallback<Void>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                Log.i("Zendesk - User data", errorResponse.getResponseBody());
            }

            @Override
            public void onSuccess(Void result) {
                Log.i("Zendesk - User data", "Success");
            }
        });
    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes give "0" with no unit.
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };

        // The unit index is the base-1024 logarithm truncated: 1536 gives log 1.058, index 1,
        // value 1.5 and "1.5 kB", while 1023 gives index 0 and "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // DecimalFormat uses the default locale, so grouping and decimal separators follow the
        // device language.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");

        double valueInUnits = size / Math.pow(1024, digitGroups);

        return decimalFormat.format(valueInUnits) + " " + units[digitGroups];
    }

    public static String getUserAgent() {
        if (userAgentCache == null || userAgentCache.isEmpty()) {
            // The lookup runs only while the cache is null or empty; after that the same string is
            // returned.
            userAgentCache = WebSettings.getDefaultUserAgent(App.getAppContext());
        }
        return userAgentCache;
    }

    public static boolean hasEnoughStorage(long fileSize) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free space is counted on the data partition as block size times available blocks, and
        // the file must be strictly smaller than that.
        long availableSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

        return fileSize < availableSpace;
    }
    public static void hideKeyboard() {
        // Needs both a current activity and a focused view; otherwise nothing happens.
        if (App.getCurrentActivity() != null) {
            View view = App.getCurrentActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) App.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null){
                    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    public static CustomTabsIntent.Builder buildViewerOptions(){
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder schemeParams = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
        // The toolbar color is resolved through the current activity, so one must be on screen.
        schemeParams.setToolbarColor(ContextCompat.getColor(App.getCurrentActivity(),R.color.color_14));

        androidx.browser.customtabs.CustomTabColorSchemeParams colorScheme = schemeParams.build();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        Bitmap bitmap = DrawableUtils.toBitmap(App.getAppContext(), R.drawable.i_close_app);
        // The close icon is set only when the drawable converts to a bitmap; otherwise the default
        // icon stays.
        if (bitmap != null) {
            builder.setCloseButtonIcon(bitmap);
        }

        builder.setStartAnimations(App.getAppContext(), R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(App.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right);
        // Values 1 and 2 are the light and dark scheme ids, so both modes share the same toolbar
        // color. The builder is returned unbuilt so callers can add options.
        builder.setColorSchemeParams(1, colorScheme);
        builder.setColorSchemeParams(2, colorScheme);
        return builder;
    }

    public static String readStream(InputStream is) {
        try {
            // Reads the whole stream as UTF-8; an I/O error yields an empty string.
            return IOUtils.toString(is, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean isSingleWord(String text) {
        // Splitting on single spaces leaves empty pieces for runs of spaces, and the loop skips
        // them. Tabs and newlines do not separate words.
        String[] split = text.split(" ");
        String firstName = "";
        String lastName = "";

        for (String item1 : split) {
            if (!item1.isEmpty()) {
                if (firstName.isEmpty()) {
                    firstName = item1;
                } else if (lastName.isEmpty()) {
                    lastName = item1;
                }
            }
        }
        // True only for exactly one non-empty token: "  Ana  " is true, while "Ana Lopez" and an
        // empty string are false.
        return !firstName.isEmpty() && lastName.isEmpty();
    }

    public static String extractUrl(String text) {
        // Matches an optional http or https scheme, one or more letters-then-dot groups, then
        // characters up to whitespace or a comma. The final word boundary drops trailing
        // punctuation such as a period.
        String urlPattern = "\\b(?:https?://)?(?:(?i:[a-z]+\\.)+)[^\\s,]+\\b";
        Pattern pattern = Pattern.compile(urlPattern);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            String extractedUrl = matcher.group(0);
            return extractedUrl;
        } else {
            // With no match, the whole input is returned rather than null or empty.
            return text;
        }
    }

    public static boolean hasAllFields(JSONObject obj, Class<?> aClasss) {
        // Null arguments and objects with no keys, for which org.json's names() is null, return
        // false.
        if (obj != null && aClasss != null && obj.names() != null) {
            JSONArray array = obj.names();
            for (int i = 0; i < array.length(); i++) {
                try {
                    String key = array.get(i).toString();
                    // The id key is skipped in any casing. Every other key must match a field
                    // declared directly on the class, since inherited fields are not found.
                    if (!key.equalsIgnoreCase("id")) {
                        aClasss.getDeclaredField(key);
                    }
                } catch (NoSuchFieldException | JSONException e) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public static String md5Hex(final String string) throws NoSuchAlgorithmException {
        MessageDigest algorithm = MessageDigest.getInstance("MD5");

        // ISO-8859-1 gives one byte per character, so the string length equals the byte count
        // passed to update; characters outside that range are encoded as '?'.
        byte[] bytes = string.getBytes(StandardCharsets.ISO_8859_1);

        algorithm.update(bytes, 0, string.length());

        byte[] digest = algorithm.digest();

        // The 16-byte digest comes back as 32 lowercase hex characters.
        return bytesToHex(digest);
    }

    public static String bytesToHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // Extracting each byte high nibble and get its hexa string character.
            // Repeat process for low nibble.
            for (int half = (b >>> 4) & 0x0F, two_halfs = 0; two_halfs < 2; half = b & 0x0F, two_halfs++) {
                if (half >= 0 && half <= 9) {
                    sb.append((char) ('0' + half));
                } else {
                    sb.append((char) ('a' + (half - 10)));
                }
            }
        }
        return sb.toString();
    }

    public static boolean isOfflineReaderDevice() {
        // The device counts as a match when any of three build strings contains a fixed marker.
        return Build.PRODUCT.contains("FOCUS") ||
                Build.DISPLAY.contains("OFRead") ||
                Build.MANUFACTURER.contains("Boyue");
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // The placeholder is returned if reading the setting throws.
        String androidId = "not searched";
        try {
            androidId = Settings.Secure.getString(App.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // Contents go first because File.delete removes only empty directories. A failed delete is
        // ignored, since its result is not checked.
        deleteContents(fileOrDirectory);
        fileOrDirectory.delete();
    }

    public static void deleteContents(File rooFolder) {
        // Files, null and unreadable directories are skipped. Each child is deleted depth-first
        // through deleteRecursively.
        if (rooFolder != null && rooFolder.isDirectory() && rooFolder.listFiles() != null) {
            File[] files = rooFolder.listFiles();
            for (File child : files) {
                deleteRecursively(child);
            }
        }
    }

    public static String trimTrailingBracket(String text) {
        // Removes a single trailing "[" or "(" only: "Title (" becomes "Title ", while "Title (("
        // loses just the last one.
        if (text != null && !text.isEmpty() && text.length() - 1 >= 0
            && (text.substring(text.length()-1).equals("[") || (text.substring(text.length()-1).equals("(")))) {
            return text.substring(0, text.length()-1);
        }
        return text;
    }

    public static void tintCompoundDrawables(AppCompatTextView textView, int colorResource) {
        // The four slots are start, top, end and bottom; empty slots are null and skipped. SRC_IN
        // keeps each icon's shape and replaces its color.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorResource), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static String formatTemplate(String template, Map<String, String> params) {
        // Placeholders use single braces: "Hi {name}" with name set to Ana gives "Hi Ana". Keys
        // missing from the map are left as written.
        return org.apache.commons.lang3.text.StrSubstitutor.replace(template, params, "{", "}");
    }

    public static void shareApp(Context context) {
        String appName = context.getString(R.string.app_name_branding);
        String shareBody = String.format(context.getString(R.string.RECOMMEND_ANDROID_APP), appName);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The message is the localized recommendation followed by the store listing link and two
        // newlines.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=es.velvitro.vodafone" + "\n\n");
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
    }

    public static boolean isPackageEnabled(final String packageName) {
        try {
            App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            // A package that is not installed throws NameNotFoundException, which yields false; an
            // installed package reports its enabled flag.
            return App.getAppContext().getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static int parseDigits(String text) {
        if (text == null) {
            text = "";
        }
        // Every non-digit is dropped, so "12a34" gives 1234 and "-5" gives 5. Null input, or input
        // with no digits, gives 0.
        String s = text.replaceAll("\\D", "");
        int point = s.isEmpty()? 0 : Integer.parseInt(s);
        return point;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

}
