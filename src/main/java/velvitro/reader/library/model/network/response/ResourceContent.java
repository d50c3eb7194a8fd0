/*
 * Describes a downloadable resource and its list of streams as parsed by Gson. Fields with
 * initializers keep those defaults when their keys are missing, since the implicit no-argument
 * constructor runs before Gson fills in values. formatLabel builds a display string from format
 * and externalType.
 */
package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

public class ResourceContent {
    @SerializedName("resourceId")
    private String resourceId = "";

    @SerializedName("path")
    private String path = "";

    @SerializedName("size")
    private long size = 0L; public long getSize (){ return size; }

    @SerializedName("since")
    private long since = 0L;

    @SerializedName("format")
    private String format = "";

    /**
     * No initializer, so this is null rather than an empty array when the JSON has no streams key.
     */
    @SerializedName("streams") private ResourceStream[] streams; public ResourceStream[] getStreams() {
        return streams;
    }

    @SerializedName("externalType")
    private String externalType = "";

    @SerializedName("nubeplayerId")
    private String nubeplayerId; public String getNubeplayerId (){ return nubeplayerId; }

    public class ResourceStream {
        @SerializedName("streamId") private String streamId; public String getStreamId ()
        {
            return streamId;
        }
        @SerializedName("href") private String href; public String getHref (){ return href; }

        @SerializedName("mediaType") private String mediaType;

        @SerializedName("inputEncoding") private String inputEncoding;
        /**
         * A boxed Double, so an absent key stays null and unboxing it would throw
         * NullPointerException.
         */
        @SerializedName("pctOverTotal") private Double pctOverTotal; public Double getPctOverTotal() {
            return pctOverTotal;
        }
        @SerializedName("size") private long size; public long getSize (){ return size; }
        @SerializedName("dependsOn") private String[] dependsOn;
    }

    /**
     * The space is always added, so format "epub" with an empty externalType gives "epub " and
     * with externalType "x" gives "epub _x". An explicit JSON null for externalType makes isEmpty
     * throw NullPointerException.
     */
    public String formatLabel() {
        return format + " " + (externalType.isEmpty() ? "" : "_" + externalType);
    }
}
