/*
 * Describes a client library, including optional SSO settings, as read by Gson, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, with the nested SsoConfig last. Changing one without the other
 * shifts every value read after the change.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientLibrary implements Parcelable {

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ClientLibrary> CREATOR = new Parcelable.Creator<ClientLibrary>() {
        @Override
        public ClientLibrary createFromParcel(Parcel source) {
            return new ClientLibrary(source);
        }

        @Override
        public ClientLibrary[] newArray(int size) {
            return new ClientLibrary[size];
        }
    };

    @SerializedName("id")
    String id = "";

    @SerializedName("clientId")
    public String clientId = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("url")
    public String url = "";

    @SerializedName("country")
    public String country = "";

    /**
     * A null array survives a parcel round trip, since createStringArray returns null for what
     * writeStringArray wrote for null.
     */
    @SerializedName("appsId")
    public String[] appsId = null;

    @SerializedName("favicon")
    public String favicon = "";

    @SerializedName("logo_carnet")
    public String logo_carnet = "";

    @SerializedName("logo")
    public String logo = "";

    /**
     * May be null after resetSSO or when the JSON holds null, which is why isSSO and isCustomSSO
     * check for null first.
     */
    @SerializedName("sso")
    public SsoConfig sso;

    /**
     * Gson uses this no-argument constructor when present, so sso starts as an empty config unless
     * the JSON replaces it.
     */
    public ClientLibrary() {
        sso = new SsoConfig();
    }

    public String[] getAppsId() {
        return appsId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCountry() {
        return country;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo_carnet() {
        return logo_carnet;
    }

    public String getName() {
        return name;
    }

    public SsoConfig getSso() {
        return sso;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomSSO() {
        return sso != null && sso.isCustom();
    }

    /**
     * True only when sso exists and its type is non-empty, e.g. a default SsoConfig with type ""
     * gives false.
     */
    public boolean isSSO() {
        return sso != null && !sso.type.isEmpty();
    }

    /**
     * A library counts as valid only with both a non-empty clientId and a non-empty url.
     */
    public boolean isValid() {
        return !clientId.isEmpty() && !url.isEmpty();
    }

    /**
     * After this, both isSSO and isCustomSSO return false.
     */
    public void resetSSO() {
        sso = null;
    }

    /**
     * Replaces any existing config with a fresh custom one of type "SIR", so both isSSO and
     * isCustomSSO then return true.
     */
    public void setCustomSIR(String ssoUrl) {
        SsoConfig sso = new SsoConfig();
        sso.setType("SIR");
        sso.setUrl(ssoUrl);
        sso.setCustom(true);
        this.sso = sso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clientId);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.country);
        dest.writeStringArray(this.appsId);
        dest.writeString(this.favicon);
        dest.writeString(this.logo_carnet);
        dest.writeString(this.logo);
        // sso is written last, so the Parcel constructor must read it last with SsoConfig's class
        // loader.
        dest.writeParcelable(this.sso, flags);
    }

    protected ClientLibrary(Parcel in) {
        this.id = in.readString();
        this.clientId = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.country = in.readString();
        this.appsId = in.createStringArray();
        this.favicon = in.readString();
        this.logo_carnet = in.readString();
        this.logo = in.readString();
        this.sso = in.readParcelable(SsoConfig.class.getClassLoader());
    }
}
