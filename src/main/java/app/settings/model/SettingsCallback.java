/*
 * Receives the outcome of a settings save: a failure flag, then completion.
 */
package app.settings.model;

public interface SettingsCallback {
    void onValueApplied(boolean failedSaving);
    void onSettingsSaved();
}
