/*
 * Dagger members injector that fills the five @Inject fields of an existing ListPresenter. The
 * instance method pulls one value from each provider and passes it to the static inject methods,
 * which ListPresenter_Factory also calls directly. Each static setter takes Object and casts it,
 * so any argument that is not a ListPresenter throws ClassCastException.
 */
package com.valvidex.feed.list;

import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.retrofit.ListApi;
import com.valvidex.feed.retrofit.UserNoticeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListPresenter_MembersInjector implements MembersInjector<ListPresenter> {
  private final Provider<ListApi> listApiProvider;

  private final Provider<DetailsApi> detailsApiProvider;

  private final Provider<UserNoticeApi> userNoticeApiProvider;

  private final Provider<ListItemEvent> listItemEventProvider;

  private final Provider<DetailsActionHelper> detailsActionHelperProvider;

  public ListPresenter_MembersInjector(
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

  public static MembersInjector<ListPresenter> create(
      Provider<ListApi> listApiProvider,
      Provider<DetailsApi> detailsApiProvider,
      Provider<UserNoticeApi> userNoticeApiProvider,
      Provider<ListItemEvent> listItemEventProvider,
      Provider<DetailsActionHelper> detailsActionHelperProvider) {
    return new ListPresenter_MembersInjector(listApiProvider, detailsApiProvider, userNoticeApiProvider, listItemEventProvider, detailsActionHelperProvider);
  }

  @Override
  public void injectMembers(ListPresenter instance) {
    // Calls get() on every provider each time, so a presenter injected twice may receive new
    // instances, depending on how each provider is scoped.
    injectListApi(instance, listApiProvider.get());
    injectDetailsApi(instance, detailsApiProvider.get());
    injectUserNoticeApi(instance, userNoticeApiProvider.get());
    injectListItemEvent(instance, listItemEventProvider.get());
    injectDetailsActionHelper(instance, detailsActionHelperProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this injector is in the same
   * package as ListPresenter.
   */
  public static void injectListApi(Object instance, ListApi listApi) {
    ((ListPresenter) instance).listApi = listApi;
  }

  public static void injectDetailsApi(Object instance, DetailsApi detailsApi) {
    ((ListPresenter) instance).detailsApi = detailsApi;
  }

  public static void injectUserNoticeApi(Object instance, UserNoticeApi userNoticeApi) {
    ((ListPresenter) instance).userNoticeApi = userNoticeApi;
  }

  /**
   * This is the event store the presenter clears on pull-to-refresh and drains in
   * checkListItemEvent, so any other holder of the same instance sees those clears.
   */
  public static void injectListItemEvent(Object instance, ListItemEvent listItemEvent) {
    ((ListPresenter) instance).listItemEvent = listItemEvent;
  }

  public static void injectDetailsActionHelper(Object instance, DetailsActionHelper detailsActionHelper) {
    ((ListPresenter) instance).detailsActionHelper = detailsActionHelper;
  }
}
