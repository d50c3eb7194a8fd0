/*
 * Holds the app's remote configuration as Gson reads it from JSON, with each field bound to the
 * key in its SerializedName annotation. The fields are feature flags (false by default), a date
 * format pattern, registration and client settings, and nested groups for URLs, book club,
 * accessibility and recommendations. getHelpUrl searches the urls array for the help entry, and
 * Url.getLocalizedValue picks that entry's text for the device language.
 */
package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class Configuration {

    @SerializedName("historyEnabled")
    public boolean historyEnabled = false;

    @SerializedName("visualizationHistoryEnabled")
    public boolean visualizationHistoryEnabled = false;

    @SerializedName("statisticsEnabled")
    public boolean statisticsEnabled = false;

    /**
     * Default pattern gives day, month and four-digit year with slashes, so a date reads like
     * 05/03/2024.
     */
    @SerializedName("dateFormatString")
    public String dateFormatString = "dd/MM/yyyy";

    @SerializedName("helpEnabled")
    public boolean helpEnabled = false;

    @SerializedName("bookClubEnabled")
    public boolean bookClubEnabled = false;

    @SerializedName("registrationEnabled")
    public boolean registrationEnabled = false;

    @SerializedName("virtualCardEnabled")
    private boolean virtualCardEnabled = false;

    @SerializedName("urlRegistration")
    String urlRegistration = "";

    @SerializedName("clientId")
    String clientId = "";

    @SerializedName("urls")
    Url[] urls = null;

    @SerializedName("bookClub")
    public BookClub bookClub = null;

    /**
     * The JSON key is spelled "accesibility", so the payload must use that exact spelling for this
     * group to fill.
     */
    @SerializedName("accesibility")
    Accessibility accessibility = null;

    @SerializedName("recommended")
    Recommended recommended = null;

    /**
     * Gson can build the object through this no-arg constructor, so fields absent from the JSON
     * keep their initial values.
     */
    public Configuration() {
    }

    /**
     * Returns the localized value of the first entry whose name equals "help" ignoring case. It
     * returns an empty string when urls is null or nothing matches, and every scanned entry needs
     * a non-null name.
     */
    public String getHelpUrl() {
        if (urls != null) {
            for (Url url : urls) {
                if (url.name.equalsIgnoreCase("help")) {
                    return url.getLocalizedValue();
                }
            }
        }
        return "";
    }

    public String getUrlRegistration() { return urlRegistration; }

    public class Url {
        @SerializedName("name")
        public String name;

        @SerializedName("values")
        public Translations values;

        /**
         * For a default locale of fr-FR the language is "fr", so this returns values.fr. An
         * unlisted language such as "de" falls back to values.en. values must be non-null, and the
         * result is null when the JSON omitted that language.
         */
        public String getLocalizedValue() {
            String language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("en")) {
                return values.en;

            } else if (language.equalsIgnoreCase("es")) {
                return values.es;

            } else if (language.equalsIgnoreCase("fr")) {
                return values.fr;
            }
            else if (language.equalsIgnoreCase("ca")) {
                return values.ca;

            } else if (language.equalsIgnoreCase("gl")) {
                return values.gl;

            } else if (language.equalsIgnoreCase("eu")) {
                return values.eu;

            } else {
                return values.en;
            }
        }

        public class Translations {
            @SerializedName("en")
            String en;
            @SerializedName("es")
            String es;
            @SerializedName("fr")
            String fr;
            @SerializedName("ca")
            String ca;
            @SerializedName("gl")
            String gl;
            @SerializedName("eu")
            String eu;
        }
    }

    public class Accessibility {
        @SerializedName("readerTTSEnabled")
        public boolean readerTTSEnabled;

        @SerializedName("openDyslexicEnabled")
        public boolean openDyslexicEnabled;
    }

    public class BookClub {
        @SerializedName("url")
        private String url;

        @SerializedName("titles")
        private List<Object> titles;
    }

    public class Recommended {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("host")
        public String host;

        @SerializedName("tenantId")
        public String tenantId;
    }
}
