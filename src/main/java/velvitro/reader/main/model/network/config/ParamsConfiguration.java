package velvitro.reader.main.model.network.config;

import com.google.gson.annotations.SerializedName;

/*
 * App parameters of the library: switches for remote configuration and event logging.
 */
public class ParamsConfiguration {

    @SerializedName("configEnabled")
    public boolean configEnabled = false;

    @SerializedName("loggingEnabled")
    public boolean loggingEnabled = false;

    @SerializedName("logReadingEvents")
    public boolean logReadingEvents = false;

    public ParamsConfiguration() {
    }
}
