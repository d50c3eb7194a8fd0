/*
 * Declares the callbacks for brightness, hide, settings-change and close events, and a getter for
 * the current ReaderSetting.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import reader.settings.model.ReaderSetting;

public interface ThemePopUpCallback {

    void onBrightnessChanged(double brightness);

    void onHide();

    void onSettingsChanged();

    void onPopUpClosed();

    ReaderSetting getThemeSettings();

}
