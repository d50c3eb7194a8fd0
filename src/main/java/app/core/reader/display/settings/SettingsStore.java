package app.core.reader.display.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Font chosen by the reader for each book language, kept in the app's preferences.
 */
public class SettingsStore {

    private static final String PREFS = "reader_fonts";
    private static final String KEY_CURRENT = "current_font";

    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Remembers the font for books in the language. */
    public void saveFont(String language, String fontName) {
        prefs.edit().putString(language == null ? "" : language, fontName).apply();
    }

    /** Makes the font the current one of the reader. */
    public void applyFont(String language, String fontName) {
        prefs.edit().putString(KEY_CURRENT, fontName).apply();
    }
}
