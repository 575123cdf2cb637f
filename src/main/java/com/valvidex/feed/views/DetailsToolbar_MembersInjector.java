/*
 * Sets the two injected fields of a DetailsToolbar, detailsApi and detailsActionHelper, from their
 * providers. DetailsToolbar.init asks the main component to inject it before binding views, and
 * the toolbar's click handlers need both fields set. The static inject methods each assign a
 * single field and can be used on their own.
 */
package com.valvidex.feed.views;

import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsToolbar_MembersInjector implements MembersInjector<DetailsToolbar> {
  private final Provider<DetailsApi> detailsApiProvider;

  private final Provider<DetailsActionHelper> detailsActionHelperProvider;

  public DetailsToolbar_MembersInjector(
      Provider<DetailsApi> detailsApiProvider,
      Provider<DetailsActionHelper> detailsActionHelperProvider) {
    this.detailsApiProvider = detailsApiProvider;
    this.detailsActionHelperProvider = detailsActionHelperProvider;
  }

  public static MembersInjector<DetailsToolbar> create(
      Provider<DetailsApi> detailsApiProvider,
      Provider<DetailsActionHelper> detailsActionHelperProvider) {
    return new DetailsToolbar_MembersInjector(detailsApiProvider, detailsActionHelperProvider);
  }

  @Override
  public void injectMembers(DetailsToolbar instance) {
    // Fields are set in this order, each from its own provider call; if the first provider throws,
    // detailsActionHelper stays unset.
    injectDetailsApi(instance, detailsApiProvider.get());
    injectDetailsActionHelper(instance, detailsActionHelperProvider.get());
  }

  public static void injectDetailsApi(DetailsToolbar instance, DetailsApi detailsApi) {
    instance.detailsApi = detailsApi;
  }

  public static void injectDetailsActionHelper(
      DetailsToolbar instance, DetailsActionHelper detailsActionHelper) {
    instance.detailsActionHelper = detailsActionHelper;
  }
}
