/*
 * Builds QuanerelNetworkService clients against two base URLs. The fixed service URL from string
 * resources is used to open a listening session. The user's library URL from preferences is used
 * to fetch a book's resources, which are saved as JSON through LoanRepository before being
 * emitted.
 */
package velvitro.reader.quanerel.model.network;

import app.book.data.ReadingBook;
import app.quanerel.playback.loan.LoanRepository;

import com.google.gson.Gson;

import es.velvitro.vodafone.R;

import rx.Single;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.ListenerKeyInfo;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.network.RetrofitProvider;

public class QuanerelNetwork {

	private final RetrofitProvider retrofit;

	public QuanerelNetwork() {
		this.retrofit = RetrofitProvider.getInstance();
	}

	public QuanerelNetworkService createService() {
		String quanerelUrl = App.getStringRes(R.string.QUANEREL_URL);

		return retrofit.createRetrofit(quanerelUrl)
				.create(QuanerelNetworkService.class);
	}

	public QuanerelNetworkService createUserService() {
		return retrofit.createRetrofit(AppPreferences.getInstance().getLibraryUrl())
				.create(QuanerelNetworkService.class);
	}

	/**
	 * The book's download URL is passed as the request URL. The response is stored as JSON with
	 * the book and then re-emitted unchanged. If the save throws inside flatMap, the Single ends
	 * in an error.
	 */
	public Single<SessionResponse> fetchResources(ReadingBook readingBook)  {
		return createUserService().getQuanerelResources(readingBook.getDownloadUrl())
				.flatMap(response -> {
					new LoanRepository().saveLoan(readingBook,new Gson().toJson(response,SessionResponse.class));
					return Single.just(response);
				});
	}

	public Single<ListenerKeyInfo> fetchSession(String accountId) {
		SessionRequest sessionRequest = new SessionRequest(accountId);
		return createService().getQuanerelSession(sessionRequest);
	}
}
