/*
 * Gson model of a translation reply: the looked-up word, the detected and target languages, the
 * translated text, and the list of languages offered as targets.
 */
package velvitro.reader.reader.selectedText.model.network.b;

import com.google.gson.annotations.SerializedName;

public class TranslateResponse {

    @SerializedName("word")
    String word;

    @SerializedName("detectedLanguage")
    String detectedLanguage;

    @SerializedName("targetLanguage")
    String targetLanguage;

    @SerializedName("translatedText")
    String translatedText;

    @SerializedName("languages")
    Language [] languages;

    public String getDetectedLanguage() {
        return detectedLanguage;
    }

    public Language[] getLanguages() {
        return languages;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public String getWord() {
        return word;
    }

    /**
     * One selectable target language. Its JSON "language" key is exposed as code, which
     * FragmentReaderWidget passes to translate, while name is what the picker shows.
     */
    public class Language {

        @SerializedName("language")
        String code;

        @SerializedName("name")
        String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

}
