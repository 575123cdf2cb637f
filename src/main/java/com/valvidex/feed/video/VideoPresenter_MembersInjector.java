/*
 * Fills the detailsApi field of an existing VideoPresenter from a provider. injectMembers asks the
 * provider each time it runs, while the static injectDetailsApi does the bare assignment and is
 * what VideoPresenter_Factory calls after construction.
 */
package com.valvidex.feed.video;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPresenter_MembersInjector implements MembersInjector<VideoPresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public VideoPresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<VideoPresenter> create(Provider<DetailsApi> detailsApiProvider) {
    return new VideoPresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(VideoPresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  /**
   * Takes Object and casts, so anything other than a VideoPresenter throws ClassCastException.
   */
  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {
    ((VideoPresenter) instance).detailsApi = detailsApi;
  }
}
