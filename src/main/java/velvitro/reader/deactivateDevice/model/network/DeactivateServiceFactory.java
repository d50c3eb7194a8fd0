/*
 * Builds a DeactivateService client from the shared RetrofitProvider, pointed at the activation
 * base URL held in app string resources.
 */
package velvitro.reader.deactivateDevice.model.network;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.network.RetrofitProvider;

public class DeactivateServiceFactory {
	final RetrofitProvider retrofit;

	public DeactivateServiceFactory() {
		this.retrofit = RetrofitProvider.getInstance();
	}

	/**
	 * The URL is read from resources on every call rather than kept in a field.
	 */
	public DeactivateService getService(){
		String activationUrl = App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL);

		return retrofit.createRetrofit(activationUrl)
				.create(DeactivateService.class);

	}
}
