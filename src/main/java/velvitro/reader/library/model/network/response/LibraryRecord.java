/*
 * Maps one library catalog record from JSON through Gson, with every JSON-backed field carrying
 * @Expose and a @SerializedName key. recordId is the one field without either annotation; it
 * starts as an empty string and is meant to be assigned by setRecordId after parsing.
 * buildImageUrl then joins the library base URL from AppPreferences, the recordId and the record's
 * path into an image address, so setRecordId has to run first or the URL gets an empty record
 * segment.
 */
package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class LibraryRecord {

    @Expose
    @SerializedName("numeroInformatico")
    private String informaticNumber;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("titulo")
    private String title;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("inCloud")
    private boolean inCloud;

    @Expose
    @SerializedName("longitudSegundosMp3")
    private long durationSeconds;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("idExterno")
    private String externalId;

    @Expose
    @SerializedName("nubeplayerId")
    private String nubeplayerId;

    @Expose
    @SerializedName("ocsId")
    private String ocsId;

    @Expose
    @SerializedName("ocsResourceId")
    private String ocsResourceId;

    @Expose
    @SerializedName("externalType")
    private String externalType;

    /**
     * A long byte count; like the other primitives it stays 0 when the JSON omits the key.
     */
    @Expose
    @SerializedName("size")
    private long size;

    @Expose
    @SerializedName("physical")
    private boolean physical;

    @Expose
    @SerializedName("fileFormat")
    private String fileFormat;

    private String recordId = "";

    public String getExternalType() {
        return externalType;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public int getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getLanguage() {
        return language;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public String getNubeplayerId() {
        return nubeplayerId;
    }

    public String getInformaticNumber() {
        return informaticNumber;
    }

    public String getOcsId() {
        return ocsId;
    }

    public String getOcsResourceId() {
        return ocsResourceId;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Joins the parts with String.concat, which throws NullPointerException if the base URL or
     * path is null. For example, base B, recordId "42" and path "covers/a.jpg" give B +
     * "/opac/api/v2/records/42/image?path=covers/a.jpg". The path is appended as it is, without
     * URL encoding.
     */
    public String buildImageUrl() {
        return AppPreferences.getInstance().getLibraryUrl()
                .concat("/opac/api/v2/records/").concat(recordId).concat("/image?path=").concat(path);
    }

    public boolean isInCloud() {
        return inCloud;
    }

    public boolean isPhysical() {
        return physical;
    }

    /**
     * Call this before buildImageUrl; until then the URL's record segment is empty.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    @Override
    public String toString() {
        // Labels each value with its JSON key rather than the field name. ocsId, ocsResourceId and
        // size are not appended.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("numeroInformatico", informaticNumber);
        builder.append("id", id);
        builder.append("titulo", title);
        builder.append("path", path);
        builder.append("inCloud", inCloud);
        builder.append("longitudSegundosMp3", durationSeconds);
        builder.append("language", language);
        builder.append("subtitle", subtitle);
        builder.append("idExterno", externalId);
        builder.append("nubeplayerId", nubeplayerId);
        builder.append("externalType", externalType);
        builder.append("physical", physical);
        builder.append("fileFormat", fileFormat);

        return builder.toString();
    }
}
