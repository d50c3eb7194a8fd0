/*
 * Gson model of the postal code lookup reply. Keys missing from the JSON keep the empty-string
 * defaults. error has no default, so it is null when absent.
 */
package velvitro.reader.signUp.model.network.response;

import com.google.gson.annotations.SerializedName;

public class PostalCodeInfo {

    @SerializedName("direction")
    private String direction = "";

    @SerializedName("error")
    private String error;

    @SerializedName("typeOfAddress")
    private String typeOfAddress = "";

    @SerializedName("population")
    private String population = "";

    @SerializedName("province")
    private String province = "";



    public String getDirection() {
        return direction;
    }

    public String getError() {
        return error;
    }

    public String getPopulation() {
        return population;
    }

    public String getProvince() {
        return province;
    }

    public String getTypeOfAddress() {
        return typeOfAddress;
    }
}
