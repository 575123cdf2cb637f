/*
 * Builds VideoPresenter instances in two steps. get creates the presenter with its no-argument
 * constructor and then sets its detailsApi field from the provider, so that field is still null
 * while the constructor runs. The provider is asked again on every get call.
 */
package com.valvidex.feed.video;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public VideoPresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public VideoPresenter get() {
    VideoPresenter instance = newVideoPresenter();
    VideoPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static VideoPresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new VideoPresenter_Factory(detailsApiProvider);
  }

  public static VideoPresenter newVideoPresenter() {
    return new VideoPresenter();
  }
}
