/*
 * Holder pairing a language's display name with its code, used to build the sorted language list.
 */
package app.settings.model.language;

public class LanguageItem {
    String name;
    String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
