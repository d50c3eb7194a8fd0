/*
 * Hands out StatisticsService proxies built from the shared default Retrofit instance;
 * StatisticsRemoteDataSource asks for one on every request.
 */
package velvitro.reader.statistics_new.framework.data.server;

import velvitro.reader.utils.network.RetrofitProvider;

public class StatisticsServiceProvider {

    private final RetrofitProvider retrofitManager;

    public StatisticsServiceProvider() {
        this.retrofitManager = RetrofitProvider.getInstance();
    }

    public StatisticsService createStatisticsService() {
        return retrofitManager.getDefaultRetrofit().create(StatisticsService.class);
    }

}
