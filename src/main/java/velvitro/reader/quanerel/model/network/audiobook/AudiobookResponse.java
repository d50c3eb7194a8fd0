/*
 * Gson wrapper for the JSON object that nests audiobook metadata under the audiobook key.
 */
package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class AudiobookResponse {
	@SerializedName("audiobook")
	public AudiobookInfo audiobook;

}
