/*
 * Creates the book club session network service for a tenant from a Retrofit built for that tenant
 * by the shared RetrofitProvider instance.
 */
package velvitro.reader.bookClub.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class BookClubServiceFactory {

	final RetrofitProvider retrofitFactory = RetrofitProvider.getInstance();

	public BookClubSessionNetworkService createSessionService(String tenant) {
		return retrofitFactory.createRetrofit(tenant).create(BookClubSessionNetworkService.class);
	}
}
