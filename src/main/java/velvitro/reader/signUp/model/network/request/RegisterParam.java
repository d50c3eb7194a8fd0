/*
 * One type/value pair, serialized by Gson under the keys "type" and "value"; registration sends a
 * list of these.
 */
package velvitro.reader.signUp.model.network.request;

import com.google.gson.annotations.SerializedName;

public class RegisterParam {
    @SerializedName("type")
    String type;
    @SerializedName("value")
    String value;

    public RegisterParam(String type, String value){
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
