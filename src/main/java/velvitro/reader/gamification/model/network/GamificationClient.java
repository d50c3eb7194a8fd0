package velvitro.reader.gamification.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class GamificationClient {

    final RetrofitProvider retrofitProvider;

    public GamificationClient() {
        retrofitProvider = RetrofitProvider.getInstance();
    }

    public GamificationService createService() {
        return retrofitProvider.getDefaultRetrofit().create(GamificationService.class);
    }
}
