/*
 * Callbacks of the font pop-ups. The pop-up reads the settings in force through
 * getCurrentSettings, then reports each change the user makes through the method for that one
 * setting.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import reader.settings.model.ReaderSetting;
import velvitro.reader.reader.navigationBar.view.settings.ColumnNumber;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;

/**
 * Text settings chosen in the font pop-ups (size, line spacing, margins, columns, font family).
 */
public interface MarginPopupListener {

    /**
     * Gives the values in force; each method below carries just one new value.
     */
    ReaderSetting getCurrentSettings();

    void onTextSizeChanged(TextSize textSize);

    void onInterlineSizeChanged(InterlineSize interlineSize);

    void onMarginSizeChanged(MarginSize marginSize);

    void onColumnNumberChanged(ColumnNumber columnNumber);

    void onFontFamilySelected(FontFamily fontFamily);
}
