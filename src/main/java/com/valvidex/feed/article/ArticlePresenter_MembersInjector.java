/*
 * Sets an ArticlePresenter's detailsApi field. injectMembers asks the provider for a DetailsApi on
 * every call. The static injectDetailsApi casts its Object argument, so any other type throws
 * ClassCastException.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticlePresenter_MembersInjector implements MembersInjector<ArticlePresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ArticlePresenter_MembersInjector(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  public static MembersInjector<ArticlePresenter> create(
      Provider<DetailsApi> detailsApiProvider) {
    return new ArticlePresenter_MembersInjector(detailsApiProvider);
  }

  @Override
  public void injectMembers(ArticlePresenter instance) {
    injectDetailsApi(instance, detailsApiProvider.get());
  }

  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {
    ((ArticlePresenter) instance).detailsApi = detailsApi;
  }
}
