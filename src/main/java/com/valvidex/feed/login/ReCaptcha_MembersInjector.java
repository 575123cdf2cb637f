/*
 * Fills the picasso and okHttpClient fields of an already built ReCaptcha. It does this either
 * from two stored providers through injectMembers or directly through the static inject methods,
 * which ReCaptcha_Factory also calls right after constructing an instance. Every injectMembers
 * call overwrites whatever the two fields held before.
 */
package com.valvidex.feed.login;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReCaptcha_MembersInjector implements MembersInjector<ReCaptcha> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ReCaptcha_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.picassoProvider = picassoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<ReCaptcha> create(Provider<Picasso> picassoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ReCaptcha_MembersInjector(picassoProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(ReCaptcha instance) {
    // Picasso is assigned first and OkHttpClient second, and each provider is queried once per
    // call.
    injectPicasso(instance, picassoProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Writes the field directly, so ReCaptcha must keep picasso and okHttpClient visible within this
   * package.
   */
  public static void injectPicasso(ReCaptcha instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectOkHttpClient(ReCaptcha instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
