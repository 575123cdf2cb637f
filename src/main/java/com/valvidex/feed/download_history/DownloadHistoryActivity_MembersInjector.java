/*
 * Writes the activity's three injected fields. A MembersInjector instance draws each value from
 * its Provider, while the static inject methods take values directly;
 * DaggerDownloadHistoryComponent calls the static form.
 */
package com.valvidex.feed.download_history;

import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.retrofit.DetailsApi;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class DownloadHistoryActivity_MembersInjector implements MembersInjector<DownloadHistoryActivity> {
  private final Provider<DetailsApi> detailsApiProvider;

  private final Provider<DetailsActionHelper> detailsActionHelperProvider;

  private final Provider<Realm> realmProvider;

  public DownloadHistoryActivity_MembersInjector(Provider<DetailsApi> detailsApiProvider, Provider<DetailsActionHelper> detailsActionHelperProvider, Provider<Realm> realmProvider) {  
    this.detailsApiProvider = detailsApiProvider;  
    this.detailsActionHelperProvider = detailsActionHelperProvider;  
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<DownloadHistoryActivity> create(Provider<DetailsApi> detailsApiProvider, Provider<DetailsActionHelper> detailsActionHelperProvider, Provider<Realm> realmProvider) {  
      return new DownloadHistoryActivity_MembersInjector(detailsApiProvider, detailsActionHelperProvider, realmProvider);
  }

  @Override
  public void injectMembers(DownloadHistoryActivity instance) {  
    // Calls each provider once per injection and stores nothing itself, so repeated injection can
    // hand the activity new values.
    injectDetailsApi(instance, detailsApiProvider.get());  
    injectDetailsActionHelper(instance, detailsActionHelperProvider.get());  
    injectRealm(instance, realmProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why the activity's field cannot be
   * private.
   */
  public static void injectDetailsApi(DownloadHistoryActivity instance, DetailsApi detailsApi) {  
    instance.detailsApi = detailsApi;
  }

  public static void injectDetailsActionHelper(DownloadHistoryActivity instance, DetailsActionHelper detailsActionHelper) {  
    instance.detailsActionHelper = detailsActionHelper;
  }

  public static void injectRealm(DownloadHistoryActivity instance, Realm realm) {  
    instance.realm = realm;
  }
}
