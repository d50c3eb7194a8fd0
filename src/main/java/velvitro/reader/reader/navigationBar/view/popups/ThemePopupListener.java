package velvitro.reader.reader.navigationBar.view.popups;

import velvitro.reader.reader.navigationBar.view.settings.Theme;

/**
 * Colour theme and screen brightness chosen in the theme pop-up.
 */
public interface ThemePopupListener {

    void onThemeSelected(Theme theme);

    void onBrightnessSelected(int brightness);
}
