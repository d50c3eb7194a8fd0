/*
 * Date and time helpers built on the platform's DateUtils: fixed and locale-dependent patterns for
 * display, relative day and week strings, a millisecond-to-minute conversion, and a device clock
 * check. The pattern getters feed the formatters, and for Chinese they switch to patterns that add
 * the year, month and day characters. checkTimeSkew keeps its last result in two static fields so
 * it reports only when validity changes.
 */
package velvitro.reader.utils;

import es.velvitro.vodafone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;

public class DateUtils extends android.text.format.DateUtils {

    /**
     * Server time from the previous checkTimeSkew call; 0 means no check has run yet, which forces
     * the first report.
     */
    private static long lastCheckMillis;
    private static boolean lastWithinWindow;

    /**
     * Format UTC hour
     *
     * @param time Date in millis
     * @return Formatted hour using the FORMAT_HOUR string resource
     */
    public static String formatUtcHour(long time) {

        // The pattern comes from a string resource, so App must already hold a context; the zone
        // is forced to UTC so the hour does not shift with the device zone.
        TimeZone tz = TimeZone.getTimeZone("UTC");

        SimpleDateFormat format = new SimpleDateFormat(App.getAppContext().getString(R.string.FORMAT_HOUR));
        format.setTimeZone(tz);
        return format.format(new Date(time));
    }

    public static String formatCurrentDate() {
        SimpleDateFormat pattern = new SimpleDateFormat(getDatePattern(), Locale.getDefault());
        return pattern.format(new Date());
    }

    public static String getRelativeDayString(long miliseconds) {
        String result = getRelativeTimeSpanString(miliseconds, System.currentTimeMillis(), DAY_IN_MILLIS, FORMAT_ABBREV_ALL).toString();

        // For Chinese the string is computed again; when the two differ, the text is reparsed from
        // year-month-day order into day-month-year order, and a parse failure leaves the first
        // string unchanged.
        if (Locale.getDefault().getISO3Language().equalsIgnoreCase("zho")) {
            String stringResult = getRelativeTimeSpanString(miliseconds, System.currentTimeMillis(), DAY_IN_MILLIS, FORMAT_ABBREV_ALL).toString();
            if (stringResult.equalsIgnoreCase(result)) {
                result = stringResult;
            } else {
                try {
                    Date convertedDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).parse(result);
                    result = new SimpleDateFormat("dd 日 MM 月 yyyy 年", Locale.getDefault()).format(convertedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getRelativeWeekString(long miliseconds) {
        String result = getRelativeTimeSpanString(miliseconds, System.currentTimeMillis(), WEEK_IN_MILLIS, FORMAT_SHOW_YEAR).toString();
        return result;
    }

    /**
     * Integer division truncates: 119999 ms gives 1 minute, not 2.
     */
    public static int toMinutes(long milliseconds) {
        return (int) ((milliseconds / 1000) / 60);
    }

    public static String getDatePattern() {
        return "yyyyMMdd";
    }

    public static String getMonthYearPattern() {

        // Chinese is chosen by either the device locale or the app language setting.
        if (Locale.getDefault().getISO3Language().equalsIgnoreCase("zho") || AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase("zh")) {
            return "MMMM yyyy年";
        }
        return "MMMM yyyy";
    }

    /** Day, month and year of a date in millis, for display (e.g. last reading, loan expiry). */
    public static String formatDate(long time) {
        return new SimpleDateFormat(getDayMonthYearPattern(), Locale.getDefault()).format(new Date(time));
    }

    public static String getDayMonthYearPattern() {

        if (Locale.getDefault().getISO3Language().equalsIgnoreCase("zho") || AppPreferences.getInstance().getLanguageCode().equalsIgnoreCase("zh")) {
            return "dd日MM月yyyy年";
        }
        return "dd MMM yyyy";
    }

    /**
     * Checks whether the device clock is close to the given server time and reports changes
     *
     * @param timeMillis server time in millis
     */
    public synchronized static void checkTimeSkew(final long timeMillis) {
        long delta = Math.abs(System.currentTimeMillis() - timeMillis);
        // Valid only when the difference is strictly between 0 and 5000 ms: 3000 passes, 5000
        // fails, and an exact 0 also fails.
        final boolean withinWindow = delta > 0 && delta < (1000 * 5); // consider it valid within 5 seconds skew window

        String text = "TimeSpam Local-Server : " + delta + "   " + lastWithinWindow;

        // Report on the first call or when validity flips; repeated calls with the same outcome
        // send nothing.
        if (lastCheckMillis == 0 || lastWithinWindow != withinWindow) {
            CrashReporter.setLocalTimeValid(withinWindow);
            AnalyticsHelper.getInstance().setLocalTimeValidity(withinWindow);
        }
        lastCheckMillis = timeMillis;
        lastWithinWindow = withinWindow;
    }
}
