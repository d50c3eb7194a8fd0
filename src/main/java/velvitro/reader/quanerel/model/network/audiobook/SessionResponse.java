/*
 * Gson model of a fetched resource response. Its getters reach into nested objects without null
 * checks, so they throw NullPointerException when checkout or audiobook is missing.
 */
package velvitro.reader.quanerel.model.network.audiobook;

import com.google.gson.annotations.SerializedName;

public class SessionResponse {

	@SerializedName("checkout")
	public CheckoutInfo checkout;
	@SerializedName("otk_loan_id")
	public int otkLoanId;
	@SerializedName("audiobook")
	private AudiobookResponse audiobook;

	public AudiobookInfo getAudiobook() {
		return this.audiobook.audiobook;
	}

	public String getNubeplayerUrl(){
		return this.checkout.nubeplayerUrl;
	}

}
