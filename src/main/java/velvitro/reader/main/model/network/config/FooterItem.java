/*
 * Gson model of one footer entry; only kind and link are read back, and link defaults to empty
 * when the JSON omits it.
 */
package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.SerializedName;

public class FooterItem {
    @SerializedName("id")
    private Integer id;
    @SerializedName("hostId")
    private Integer hostId;
    @SerializedName("order")
    private Integer order;
    @SerializedName("withLocale")
    private Object withLocale;
    @SerializedName("name")
    private String name;
    @SerializedName("link")
    private String link = "";
    @SerializedName("kind")
    private String kind;

    /**
     * Returns null when the JSON has no kind key.
     */
    public String getKind() {return kind;}
    public String getLink() {return link;}
}
