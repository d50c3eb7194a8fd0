/*
 * Gson fills these five string fields from one highlight object; the class has only getters, so
 * instances come from deserialization and Annotation's constructor reads them.
 */
package app.annotations.sync.json;

import com.google.gson.annotations.SerializedName;

/**
 * A highlight as returned by the Readium highlights plugin (getHighlight(id)).
 */
public class AnnotationJson {

    @SerializedName(value = "id")
    private String id;
    /**
     * Every alternate name is accepted when reading; if one object holds several of them, Gson
     * keeps the last one it reads.
     */
    @SerializedName(value = "idref", alternate = {"idRef", "spineIdRef"})
    private String idref;
    @SerializedName(value = "CFI", alternate = {"cfi", "contentCFI"})
    private String cfi;
    @SerializedName(value = "type", alternate = {"color"})
    private String type;
    @SerializedName(value = "selectedText", alternate = {"text"})
    private String selectedText;

    public String getId() {
        return id;
    }

    public String getIdref() {
        return idref;
    }

    public String getCfi() {
        return cfi;
    }

    public String getType() {
        return type;
    }

    public String getSelectedText() {
        return selectedText;
    }
}
