/*
 * Builds ReCaptcha instances for dependency injection. get creates a bare object through
 * newReCaptcha, then assigns a Picasso and an OkHttpClient taken from the two stored providers,
 * using the static setters of ReCaptcha_MembersInjector. Each call to get yields a new ReCaptcha.
 */
package com.valvidex.feed.login;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReCaptcha_Factory implements Factory<ReCaptcha> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ReCaptcha_Factory(Provider<Picasso> picassoProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.picassoProvider = picassoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ReCaptcha get() {
    ReCaptcha instance = newReCaptcha();
    // Fields are set only after construction, so ReCaptcha's constructor cannot use picasso or
    // okHttpClient.
    ReCaptcha_MembersInjector.injectPicasso(instance, picassoProvider.get());
    ReCaptcha_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    return instance;
  }

  public static ReCaptcha_Factory create(Provider<Picasso> picassoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ReCaptcha_Factory(picassoProvider, okHttpClientProvider);
  }

  /**
   * Plain construction with no fields filled; callers of this alone must inject the members
   * themselves.
   */
  public static ReCaptcha newReCaptcha() {
    return new ReCaptcha();
  }
}
