/*
 * Builds OnBoardingService implementations from the shared default Retrofit instance that
 * RetrofitProvider holds.
 */
package velvitro.reader.onboarding.model.network;

import velvitro.reader.utils.network.RetrofitProvider;

public class OnBoardingServiceProvider {

  private final RetrofitProvider retrofit;

  public OnBoardingServiceProvider() {
    retrofit = RetrofitProvider.getInstance();
  }

  public OnBoardingService createService() {
    return retrofit.getDefaultRetrofit().create(OnBoardingService.class);
  }

}
