/*
 * Dagger factory that creates a ListPresenter with its no-argument constructor and then sets its
 * five @Inject fields from providers through ListPresenter_MembersInjector. Each get() builds a
 * new presenter and pulls a fresh value from every provider; newListPresenter skips that
 * injection.
 */
package com.valvidex.feed.list;

import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserNoticeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenter_Factory implements Factory<ListPresenter> {
  private final Provider<ListApi> listApiProvider;

  private final Provider<DetailsApi> detailsApiProvider;

  private final Provider<UserNoticeApi> userNoticeApiProvider;

  private final Provider<ListItemEvent> listItemEventProvider;

  private final Provider<DetailsActionHelper> detailsActionHelperProvider;

  public ListPresenter_Factory(
      Provider<ListApi> listApiProvider,
      Provider<DetailsApi> detailsApiProvider,
      Provider<UserNoticeApi> userNoticeApiProvider,
      Provider<ListItemEvent> listItemEventProvider,
      Provider<DetailsActionHelper> detailsActionHelperProvider) {
    this.listApiProvider = listApiProvider;
    this.detailsApiProvider = detailsApiProvider;
    this.userNoticeApiProvider = userNoticeApiProvider;
    this.listItemEventProvider = listItemEventProvider;
    this.detailsActionHelperProvider = detailsActionHelperProvider;
  }

  @Override
  public ListPresenter get() {
    // The fields are set only after construction, so the constructor body cannot use them; inside
    // it, injection happens only through getListComponent when a view is already attached.
    ListPresenter instance = new ListPresenter();
    // Each call assigns one field, so the order of these five steps does not change the resulting
    // presenter.
    ListPresenter_MembersInjector.injectListApi(instance, listApiProvider.get());
    ListPresenter_MembersInjector.injectDetailsApi(instance, detailsApiProvider.get());
    ListPresenter_MembersInjector.injectUserNoticeApi(instance, userNoticeApiProvider.get());
    ListPresenter_MembersInjector.injectListItemEvent(instance, listItemEventProvider.get());
    ListPresenter_MembersInjector.injectDetailsActionHelper(instance, detailsActionHelperProvider.get());
    return instance;
  }

  public static ListPresenter_Factory create(
      Provider<ListApi> listApiProvider,
      Provider<DetailsApi> detailsApiProvider,
      Provider<UserNoticeApi> userNoticeApiProvider,
      Provider<ListItemEvent> listItemEventProvider,
      Provider<DetailsActionHelper> detailsActionHelperProvider) {
    return new ListPresenter_Factory(listApiProvider, detailsApiProvider, userNoticeApiProvider, listItemEventProvider, detailsActionHelperProvider);
  }

  public static ListPresenter newListPresenter() {
    return new ListPresenter();
  }
}
