/*
 * Snapshots a ReaderSetting into fixed strings and colors for the reader's web view and popups,
 * taking most colors from the setting's theme. Only line height, font family, text color and
 * background go into toJson. equals compares two styles through that JSON text, so the other
 * values do not affect equality.
 */
package velvitro.reader.reader.readium.view.webview.style;

import reader.settings.model.ReaderSetting;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.Theme;

public class ReaderStyle {

    private final int fontSize;
    /**
     * The constructor always overwrites this initializer with the setting's interline size.
     */
    private String lineHeight = InterlineSize.M_MEDIUM.getDisplayValue();
    private final String fontFamily;
    /**
     * The constructor overwrites this with the display value of the setting's margin size.
     */
    private String fontFamilyOption = MarginSize.M_MEDIUM.getDisplayValue();
    private final String iconColor;
    private final String backgroundColor;
    private final String textColor;
    private final String highlightColor;
    private final String titleColor;
    private final String linkColor;
    private final String accentColor;
    private final Theme theme;

    public ReaderStyle(ReaderSetting setting) {
        fontSize = setting.textSize.getNumVal();
        lineHeight = setting.interlineSize.getDisplayValue();
        fontFamilyOption = setting.marginSize.getDisplayValue();
        // The title color is read from the column-number setting's display value, not from the
        // theme.
        titleColor = setting.columnNumber.getDisplayValue();

        fontFamily = setting.fontFamily.getFamilyName();
        // Every color from here on comes from the setting's themes value, and theme keeps that
        // object itself for getTheme.
        backgroundColor = setting.themes.getBkgColor();
        textColor = setting.themes.getColorText();
        theme = setting.themes;
        iconColor = theme.getTextAppColor();
        linkColor = setting.themes.getIconTintColor();
        accentColor = setting.themes.getProgressColor();
        highlightColor = setting.themes.getCaption1Color();
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public String toJson() {

        // Produces one flat JSON object with four string keys, for example {"line-height" : "1.5",
        // "font-family" : "serif", ...}.
        return String.format(
                "{\"line-height\" : \"%s\", \"font-family\" : \"%s\",  \"color\" : \"%s\",  \"backgroundColor\" : \"%s\"}",
                lineHeight,
                fontFamily,
                textColor,
                backgroundColor
        );
    }

    public String getFontFamilyOption() {
        return fontFamilyOption;
    }

    @Override
    public boolean equals(Object obj) {
        // Case is ignored, so styles that differ only in hex case, such as #FFFFFF and #ffffff,
        // count as equal. Objects that are not a ReaderStyle fall back to identity.
        if(obj instanceof ReaderStyle) {
            return toJson().equalsIgnoreCase(((ReaderStyle) obj).toJson());
        }
        return super.equals(obj);
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getIconColor() {
        return iconColor;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getTextColor() {
        return textColor;
    }

}
