/*
 * Gson model of a session response holding the external listener id and a key.
 */
package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class ListenerKeyInfo {
	@SerializedName("external_listener_id")
	public String externalListenerId;
	@SerializedName("key")
	public String key;
}
