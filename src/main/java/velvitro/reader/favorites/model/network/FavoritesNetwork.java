/*
 * Asks FavoritesServices.isFavorite, through the default Retrofit from RetrofitProvider, for the
 * favorite items that match a customer URL and a record id, and returns them as an rx Single.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.favorites.model.network.book.FavoriteItem;
import velvitro.reader.library.model.network.LoanRepository;
import velvitro.reader.utils.network.RetrofitProvider;

public class FavoritesNetwork {
	private final RetrofitProvider retrofit;

	public FavoritesNetwork() {
		this.retrofit = RetrofitProvider.getInstance();
		new LoanRepository();
	}
	
	/**
	 * A new service proxy is requested on every call instead of being kept.
	 */
	private FavoritesServices createService(){
		return retrofit
				.getDefaultRetrofit()
				.create(FavoritesServices.class);
	}

	public Single<List<FavoriteItem>> checkFavorite(String customerURL, String recordId) {
		return createService().isFavorite(customerURL, recordId);
	}
}
