package velvitro.reader.utils.locale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * @return one locale per ISO 3166 country, sorted by the country name in the default language
     */
    public static List<Locale> getCountryLocales() {
        List<Locale> locales = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            locales.add(new Locale("", country));
        }
        Collections.sort(locales, (first, second) ->
                first.getDisplayCountry().compareToIgnoreCase(second.getDisplayCountry()));
        return locales;
    }
}
