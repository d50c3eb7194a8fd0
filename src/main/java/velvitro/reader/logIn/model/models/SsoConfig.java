/*
 * Holds an SSO type and URL read by Gson, plus a custom flag, and carries all three through a
 * Parcel in the fixed order type, url, custom.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SsoConfig implements Parcelable {

    public static final Creator<SsoConfig> CREATOR = new Creator<SsoConfig>() {
        @Override
        public SsoConfig createFromParcel(Parcel source) {
            return new SsoConfig(source);
        }

        @Override
        public SsoConfig[] newArray(int size) {
            return new SsoConfig[size];
        }
    };

    @SerializedName("type")
    public String type = "";

    @SerializedName("url")
    public String url = "";

    private boolean custom = false;

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.url);
        // The boolean is written as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.custom ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Gson and by ClientLibrary; the field initializers leave type and url as empty text
     * and custom false.
     */
    public SsoConfig() {
    }

    protected SsoConfig(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
        this.custom = in.readByte() != 0;
    }
}
