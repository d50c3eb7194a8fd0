/*
 * Holds one record's reader display preferences; the field defaults are what a newly created
 * record starts with.
 */
package reader.settings.model;

import velvitro.reader.reader.navigationBar.view.settings.ColumnNumber;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.reader.navigationBar.view.settings.Theme;

public class ReaderSetting {

    /**
     * Key that the DAO matches on lookup and in the update's WHERE clause.
     */
    public String recordId;

    public FontFamily fontFamily = FontFamily.DEFAULT;

    public InterlineSize interlineSize = InterlineSize.M_MEDIUM;

    public MarginSize marginSize = MarginSize.M_MEDIUM;

    public TextSize textSize = TextSize.TS_LARGE;

    public Theme themes = Theme.WHITE_THEME;

    public ColumnNumber columnNumber = ColumnNumber.SINGLE;

    /**
     * Stored as a plain int; the presenter passes it to App.setScreenBrightness.
     */
    public int brightness = 50;
}
