/*
 * get() makes a new presenter on each call and fills its detailsApi from the provider.
 * newArticlePresenter returns a presenter whose detailsApi is still unset, so the caller has to
 * inject it.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.retrofit.DetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  private final Provider<DetailsApi> detailsApiProvider;

  public ArticlePresenter_Factory(Provider<DetailsApi> detailsApiProvider) {
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public ArticlePresenter get() {
    ArticlePresenter instance = new ArticlePresenter();
    ArticlePresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    return instance;
  }

  public static ArticlePresenter_Factory create(Provider<DetailsApi> detailsApiProvider) {
    return new ArticlePresenter_Factory(detailsApiProvider);
  }

  public static ArticlePresenter newArticlePresenter() {
    return new ArticlePresenter();
  }
}
