/*
 * Creates StatisticsService clients from the shared default Retrofit instance, building a new
 * proxy on each call to createStatisticsService.
 */
package velvitro.reader.statistics.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class StatisticsServiceFactory {

	private final RetrofitProvider retrofitManager;

	public StatisticsServiceFactory() {
		this.retrofitManager = RetrofitProvider.getInstance();
	}

	public StatisticsService createStatisticsService() {
		return retrofitManager.getDefaultRetrofit().create(StatisticsService.class);
	}

}
