package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class CheckoutInfo {
	@SerializedName("checkout_id")
	public String checkoutId;
	@SerializedName("license_id")
	public String licenseId;
	@SerializedName("content_id")
	public String contentId;
	@SerializedName("account_id")
	public String accountId;
	@SerializedName("nubeplayer_url")
	public String nubeplayerUrl;

	public String getKeyFromUrl() {
		int keyIndex = (nubeplayerUrl.indexOf("get/") + 4);
		int endIndex = nubeplayerUrl.indexOf("/key");
		return (keyIndex >= 0 && endIndex > keyIndex) ?
				nubeplayerUrl.substring(keyIndex, endIndex) : "";
	}

	/** Id under which the book's progress and bookmarks are kept: the web player key, else the checkout id. */
	public String getBookId() {
		String key = nubeplayerUrl != null ? getKeyFromUrl() : "";
		return key.isEmpty() ? checkoutId : key;
	}
}
