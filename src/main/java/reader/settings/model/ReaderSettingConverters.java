/*
 * Each enum setting has a pair of methods. The toInt method turns a value into its getNumVal
 * number and maps null to a fixed default. The toX method finds the constant with that number
 * through byNumVal and returns the same default when none matches. So a null value and an unknown
 * stored number both come back as the default; for example, themeToInt(null) stores WHITE_THEME's
 * number, and toTheme of that number gives WHITE_THEME. All methods are static.
 */
package reader.settings.model;

import velvitro.reader.reader.navigationBar.view.settings.ColumnNumber;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.reader.navigationBar.view.settings.Theme;

/**
 * Room type converters of {@link ReaderSetting}: each setting enum is stored as its numeric value.
 */
public final class ReaderSettingConverters {

    private ReaderSettingConverters() {
    }

    /**
     * Scans the values in declaration order and returns the first constant whose number equals
     * num, so the earlier constant wins if two share a number. fallback is returned when nothing
     * matches, so the result is never null unless fallback is.
     */
    private static <T extends Enum<T>> T byNumVal(T[] values, int num, java.util.function.ToIntFunction<T> numOf, T fallback) {
        for (T value : values) {
            if (numOf.applyAsInt(value) == num) {
                return value;
            }
        }
        return fallback;
    }

    public static int fontFamilyToInt(FontFamily value) {
        // A null font family is stored as DEFAULT's number, the same constant toFontFamily falls
        // back to.
        return value == null ? FontFamily.DEFAULT.getNumVal() : value.getNumVal();
    }

    public static FontFamily toFontFamily(int num) {
        return byNumVal(FontFamily.values(), num, FontFamily::getNumVal, FontFamily.DEFAULT);
    }

    public static int interlineSizeToInt(InterlineSize value) {
        return value == null ? InterlineSize.M_MEDIUM.getNumVal() : value.getNumVal();
    }

    public static InterlineSize toInterlineSize(int num) {
        return byNumVal(InterlineSize.values(), num, InterlineSize::getNumVal, InterlineSize.M_MEDIUM);
    }

    public static int marginSizeToInt(MarginSize value) {
        return value == null ? MarginSize.M_MEDIUM.getNumVal() : value.getNumVal();
    }

    public static MarginSize toMarginSize(int num) {
        return byNumVal(MarginSize.values(), num, MarginSize::getNumVal, MarginSize.M_MEDIUM);
    }

    public static int textSizeToInt(TextSize value) {
        // The text-size default is TS_LARGE, both when storing null and when reading an unknown
        // number.
        return value == null ? TextSize.TS_LARGE.getNumVal() : value.getNumVal();
    }

    public static TextSize toTextSize(int num) {
        return byNumVal(TextSize.values(), num, TextSize::getNumVal, TextSize.TS_LARGE);
    }

    public static int themeToInt(Theme value) {
        return value == null ? Theme.WHITE_THEME.getNumVal() : value.getNumVal();
    }

    public static Theme toTheme(int num) {
        return byNumVal(Theme.values(), num, Theme::getNumVal, Theme.WHITE_THEME);
    }

    public static int columnNumberToInt(ColumnNumber value) {
        // The column default is SINGLE, used both for null input and for numbers matching no
        // constant.
        return value == null ? ColumnNumber.SINGLE.getNumVal() : value.getNumVal();
    }

    public static ColumnNumber toColumnNumber(int num) {
        return byNumVal(ColumnNumber.values(), num, ColumnNumber::getNumVal, ColumnNumber.SINGLE);
    }
}
